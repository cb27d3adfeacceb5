/*
 * Holds one history entry and formats it as a single text line; the setters return this so calls
 * can be chained.
 */
package com.bugtags.library.issue.diagnostics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Breadcrumb {
	private String type, event, activity, timestamp, viewId, viewType;

	/**
	 * The time is formatted once, in the default locale and to second precision, so milliseconds
	 * are dropped.
	 */
	public final Breadcrumb setTimestamp(long paramLong) {
		this.timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(paramLong));
		return this;
	}

	public final Breadcrumb setType(String paramString) {
		this.type = paramString;
		return this;
	}

	/**
	 * Appends the timestamp and five spaces, then text chosen by type. A tap gives, for example,
	 * "MainActivity: Event:(click) ViewId:(btn_ok) Type:(android.widget.Button)", and resume or
	 * pause gives the activity name plus ": onResumed" or ": onPaused". Any other type adds
	 * nothing after the spaces. Type must be set first, or equals() throws NullPointerException.
	 */
	public final void appendTo(StringBuilder paramStringBuilder) {
		paramStringBuilder.append(this.timestamp);
		paramStringBuilder.append("     ");
		if (this.type.equals("tap")) {
			paramStringBuilder.append(this.activity);
			paramStringBuilder.append(":");
			if (this.event != null) {
				paramStringBuilder.append(" Event:(");
				paramStringBuilder.append(this.event);
				paramStringBuilder.append(")");
			}
			if (this.viewId != null) {
				paramStringBuilder.append(" ViewId:(");
				paramStringBuilder.append(this.viewId);
				paramStringBuilder.append(")");
			} else {
				paramStringBuilder.append(" View");
			}
			if (this.viewType != null) {
				paramStringBuilder.append(" Type:(");
				paramStringBuilder.append(this.viewType);
				paramStringBuilder.append(")");
			}

		} else if (this.type.equals("resume")) {
			paramStringBuilder.append(this.activity);
			paramStringBuilder.append(": onResumed");

		} else if (this.type.equals("pause")) {
			paramStringBuilder.append(this.activity);
			paramStringBuilder.append(": onPaused");
		}
	
	}

	public final Breadcrumb setEvent(String paramString) {
		this.event = paramString;
		return this;
	}

	public final Breadcrumb setActivity(String paramString) {
		this.activity = paramString;
		return this;
	}

	public final Breadcrumb setViewId(String paramString) {
		this.viewId = paramString;
		return this;
	}

	public final Breadcrumb setViewType(String paramString) {
		this.viewType = paramString;
		return this;
	}

}
