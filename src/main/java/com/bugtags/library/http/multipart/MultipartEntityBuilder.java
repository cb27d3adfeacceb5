/*
 * Collects parts in order. Each build makes an entity with a new 32-character boundary, drawn from
 * a 64-character set of letters, digits, '-' and '_'.
 */
package com.bugtags.library.http.multipart;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Collects parts and freezes them, with a fresh random boundary, into a MultipartEntity.
 */
public final class MultipartEntityBuilder {

    private static final char[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final List<FormBodyPart> parts = new ArrayList<FormBodyPart>();

    /**
     * FORM, the only layout, is what build writes.
     */
    public MultipartEntityBuilder setMode(MultipartMode mode) {
        return this;
    }

    public MultipartEntityBuilder addPart(FormBodyPart part) {
        parts.add(part);
        return this;
    }

    /**
     * Later addPart calls don't reach an entity already built.
     */
    public MultipartEntity build() {
        Random random = new Random();
        StringBuilder boundary = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            boundary.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
        }
        // The part list is copied. A second build draws a new boundary, so two entities from one
        // builder differ in their Content-Type header.
        return new MultipartEntity(boundary.toString(), new ArrayList<FormBodyPart>(parts));
    }
}
