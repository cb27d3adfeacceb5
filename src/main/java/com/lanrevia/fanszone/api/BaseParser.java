/*
 * Turns a JSON response string into a typed object. The target type comes from the subclass's
 * generic superclass argument and is canonicalized through Gson's internal type helper by
 * reflection. parse checks the envelope code, then maps either the whole body or one named field
 * through parseElement. Subclasses override parseElement to pull out nested values.
 */
package com.lanrevia.fanszone.api;

import android.text.TextUtils;

import com.android.volley.ParseError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.common.lib.net.ResponseParser;
import com.common.lib.util.JsonMapper;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseParser<T> implements ResponseParser<T> {
	
	/** 数据字段 */
	protected String dataKey;
	/** 数据类型 */
	protected final Type type = resolveType();

	public BaseParser() {
		this(null);
	}
	
	public BaseParser(String key) {
		dataKey = key;
	}

	private Type resolveType() {
		Type gsonType = null;
		Type genericSuperclass = getClass().getGenericSuperclass();
		// A subclass declared without type arguments sees a plain Class here, so construction
		// throws.
		if (genericSuperclass instanceof Class) {
			throw new RuntimeException("Missing type parameter.");
		}
		try {
			Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
			Method method = Class.forName("com.google.gson.internal.$Gson$Types").getMethod("canonicalize", new Class[] { Type.class });
			
			gsonType = (Type) method.invoke(null, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gsonType;
	}
	
	public T parseElement(JsonElement element) throws IllegalAccessException, InstantiationException {
		// When the target type is JsonElement, the element is returned unmapped.
		return (!type.equals(JsonElement.class) ? (T)JsonMapper.parseType(element, type) : (T)element);
	}

	
	/**
	 * @see ResponseParser#parse(java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final T parse(String data)
			throws ParseError, ApiException, IllegalAccessException, InstantiationException {
		T object = null;
		JsonElement element;
		JsonObject jsonObject;
		// Malformed JSON, a non-object body or a missing code field raise a RuntimeException,
		// which is reported as ParseError. A code other than 200, for example 401, becomes an
		// ApiException with the server's message.
		try {
			JsonParser parser = new JsonParser();
			element = parser.parse(data);
			jsonObject = element.getAsJsonObject();
			int code = jsonObject.getAsJsonPrimitive("code").getAsInt();
			if (code != 200) {
				String message = jsonObject.getAsJsonPrimitive("message").getAsString();
				throw new ApiException(code, message);
			}
		} catch (RuntimeException e) {
			throw new ParseError(); // 服务器返回的数据不正确抛此异常
		}
		
		// For a Void type, only the envelope code is checked.
		if (type == Void.class) return null;
		
		if (TextUtils.isEmpty(dataKey)) { // 没有指定数据字段
			object = parseElement(element);
		} else {
			// A named field that is missing from the body is treated as a malformed response.
			if (jsonObject.has(dataKey)) {
				object = parseElement(jsonObject.get(dataKey));
			} else {
				throw new ParseError(); // 服务器返回的数据不正确抛此异常
			}
		}
		
		return object;
	}
}
