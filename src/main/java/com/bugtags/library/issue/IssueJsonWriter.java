package com.bugtags.library.issue;

import java.io.Writer;

//JSON数据的序列化类
public final class IssueJsonWriter extends JsonStreamWriter {

    private Writer writer;

    public IssueJsonWriter(Writer out) {
        super(out);
        writer = out;
    }

    public final IssueJsonWriter writeName(String name) {
        super.name(name);
        return this;
    }

    @Override
    public final JsonStreamWriter name(String name) {
        super.name(name);
        return this;
    }
}
