/*
 * A Gson JsonWriter whose writeName returns this same writer typed as IssueJsonWriter. Issue parts
 * can then chain a name with its value, or pass the writer straight into a nested writeTo.
 */
package com.bugtags.library.issue;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

//JSON数据的序列化类
public final class IssueJsonWriter extends JsonWriter {

    private Writer writer;

    public IssueJsonWriter(Writer out) {
        super(out);
        writer = out;
    }

    public final IssueJsonWriter writeName(String name) throws IOException {
        super.name(name);
        return this;
    }

    /**
     * Also returns this writer, so a plain name call keeps the same object for chaining.
     */
    @Override
    public final JsonWriter name(String name) throws IOException {
        super.name(name);
        return this;
    }
}
