/*
 * A fluent builder for FormBodyPart. All fields start as null, and build can be called again and
 * again, each time making a new part from the current values.
 */
package com.bugtags.library.http.multipart;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Builds a FormBodyPart; the content is a file or UTF-8 text, whichever was set last.
 */
public final class FormBodyPartBuilder {

    private String contentDisposition;
    private String contentType;
    private File file;
    private byte[] text;

    public FormBodyPartBuilder setContentDisposition(String contentDisposition) {
        this.contentDisposition = contentDisposition;
        return this;
    }

    public FormBodyPartBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public FormBodyPartBuilder setFile(File file) {
        this.file = file;
        // Setting a file drops any text, and setText drops any file, so a part has at most one
        // kind of content.
        this.text = null;
        return this;
    }

    public FormBodyPartBuilder setText(String text) {
        // A null text clears the file as well, leaving a part that writes no content.
        this.text = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
        this.file = null;
        return this;
    }

    public FormBodyPart build() {
        return new FormBodyPart(contentDisposition, contentType, file, text);
    }
}
