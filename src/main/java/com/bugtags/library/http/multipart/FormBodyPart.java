/*
 * A single multipart section as MultipartEntity writes it. getHeaderText gives the header lines,
 * the entity adds the blank line that ends them, and writeContent streams the body. Only
 * FormBodyPartBuilder, in this package, can construct a part.
 */
package com.bugtags.library.http.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One part of a form body: its two headers and either a file or text content.
 */
public final class FormBodyPart {

    private final String contentDisposition;
    private final String contentType;
    private final File file;
    private final byte[] text;

    /**
     * No checks are made here: a null contentDisposition is later written as the text "null" by
     * StringBuilder.append.
     */
    FormBodyPart(String contentDisposition, String contentType, File file, byte[] text) {
        this.contentDisposition = contentDisposition;
        this.contentType = contentType;
        this.file = file;
        this.text = text;
    }

    /**
     * The part's header lines, each ended by CRLF.
     */
    String getHeaderText() {
        StringBuilder sb = new StringBuilder();
        sb.append("Content-Disposition: ").append(contentDisposition).append("\r\n");
        // Content-Type is optional: with null, the header text is only the Content-Disposition
        // line and its CRLF.
        if (contentType != null) {
            sb.append("Content-Type: ").append(contentType).append("\r\n");
        }
        return sb.toString();
    }

    /**
     * Writes the content only; a part with neither file nor text writes nothing.
     */
    void writeContent(OutputStream out) throws IOException {
        if (file != null) {
            // The file is opened again on each call, so an entity can be written more than once.
            // It is copied 4096 bytes at a time and always closed, even when a write fails.
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                in.close();
            }
        } else if (text != null) {
            out.write(text);
        }
    }
}
