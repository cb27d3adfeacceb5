/*
 * Captures an exception's class name, message and printed stack trace as strings, and writes them
 * as a JSON object with the keys name, reason and stack. readFrom reads the same three keys back.
 */
package com.bugtags.library.issue.diagnostics;

import com.bugtags.library.issue.IssueJsonWriter;
import com.bugtags.library.issue.JsonWritable;
import com.bugtags.library.util.JsonObject2;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Exception 信息采集
 * 
 * */
public final class ExceptionInfo implements JsonWritable {
	/**
	 * Empty strings are the values a no-argument instance starts with.
	 */
	private String name = "", reason = "", stack = "", tag = "";
	private ArrayList extras = new ArrayList();
	
	public final void readFrom(JsonObject2 paramJSONObject) {
		this.name = paramJSONObject.getString("name");
		this.reason = paramJSONObject.getString("reason");
		this.stack = paramJSONObject.getString("stack");
	}

	@Override
	public final void writeTo(IssueJsonWriter paramJSONStringer) throws IOException {
		paramJSONStringer.beginObject();
		paramJSONStringer.writeName("name").value(this.name);
		paramJSONStringer.writeName("reason").value(this.reason);
		paramJSONStringer.writeName("stack").value(this.stack);
		paramJSONStringer.endObject();
	}

	public ExceptionInfo() {

	}

	public ExceptionInfo(Throwable paramThrowable) {
		String str1 = paramThrowable.getMessage();
		String str2 = paramThrowable.getClass().getName();
		// A null message falls back to the class name, so new IllegalStateException() gives the
		// reason "java.lang.IllegalStateException".
		if (str1 == null)
			str1 = str2;

		this.name = str2;
		this.reason = str1;
		// The full trace, including any causes, is printed into an in-memory writer and kept as
		// one string.
		StringWriter localStringWriter = new StringWriter();
	    PrintWriter localPrintWriter = new PrintWriter(localStringWriter);
	    paramThrowable.printStackTrace(localPrintWriter);
	    localPrintWriter.close();
	    this.stack = localStringWriter.toString();
	}
	
}
