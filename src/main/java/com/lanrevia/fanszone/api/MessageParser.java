/*
 * Pulls one string out of a response. Without a key, it tries message, data, result, msg and
 * success in that order and returns the first that reads as a string. With a key, it reads only
 * that field.
 */
package com.lanrevia.fanszone.api;

import android.text.TextUtils;

import com.google.gson.JsonElement;

public final class MessageParser extends BaseParser<String> {
	public MessageParser() {
		super();
	}

	public MessageParser(String key) {
		super(key);
	}
	
	/**
	 * A primitive is returned as its string whatever the key is. A null element, an array, or a
	 * field that cannot be read as a string, such as a nested object, gives null so the caller
	 * tries the next key.
	 */
	private static String getStringField(JsonElement element, String key) {
		String value = null;
		if (element != null) {
			if (element.isJsonPrimitive()) {
				value = element.getAsString();
			} else if (element.isJsonObject()) {
				try {
					JsonElement e = element.getAsJsonObject().get(key);
					if (e != null) {
						value = e.getAsString();
					}
				} catch (Exception e) {
				}
			}
		}
		return value;
	}
	
	@Override
	public final String parseElement(JsonElement element) {
		String message = null;
		if (TextUtils.isEmpty(dataKey)) { // 查找message
			message = getStringField(element, "message");
			
			if (message == null) { // 查找data
				message = getStringField(element, "data");
			}
			
			if (message == null) { // 查找result
				message = getStringField(element, "result");
			}

			if (message == null) { // 查找msg
				message = getStringField(element, "msg");
			}
			
			if (message == null) { // 查找success
				message = getStringField(element, "success");
			}
		} else {
			// Here parse has already selected the dataKey field, so a primitive value is returned
			// directly and an object is searched again for the same key.
			message = getStringField(element, dataKey);
		}
		return message;
	}
	
}
