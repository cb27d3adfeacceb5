/*
 * A finished multipart body from MultipartEntityBuilder. getHeaders gives the header the request
 * must send, and writeTo streams the parts in the order they were added.
 */
package com.bugtags.library.http.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A multipart/form-data body and the Content-Type header that names its boundary.
 */
public final class MultipartEntity {

    private final String boundary;
    private final List<FormBodyPart> parts;

    MultipartEntity(String boundary, List<FormBodyPart> parts) {
        this.boundary = boundary;
        this.parts = parts;
    }

    /**
     * Only "Content-Type", e.g. "multipart/form-data; boundary=...".
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // Returns a new map on each call. The boundary here always matches the one writeTo uses,
        // because both read the same field.
        headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);
        return headers;
    }

    /**
     * Writes every part between boundary lines, then the closing boundary. Header text is UTF-8.
     */
    public void writeTo(OutputStream out) throws IOException {
        for (FormBodyPart part : parts) {
            // For each part this writes "--" and the boundary with CRLF, its header lines, an
            // empty CRLF line, then the content and a closing CRLF. With no parts, only the final
            // "--boundary--" line is written.
            out.write(("--" + boundary + "\r\n" + part.getHeaderText() + "\r\n").getBytes(StandardCharsets.UTF_8));
            part.writeContent(out);
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
