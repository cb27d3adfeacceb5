/*
 * Builds Java objects from Gson JsonElement trees by reflection. parseElement handles plain
 * classes and parseType handles generic types through parseGeneric; both hand primitives, wrappers
 * and strings to Gson and build other objects with their no-arg constructor, filled by
 * populateFields. populateFields finds each field's JSON value and recurses into parseGeneric with
 * the field's generic type. One Gson instance is created lazily and passed down the whole
 * recursion.
 */
package com.common.lib.util;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工具类，对JSON数据的解析，转换成所需的类 完善JsonMapper能力：
 * 1，能解析带注释的类，2，可用JsonAlias注解使得字段能对JSON任意对应关系
 */
public final class JsonMapper {
	/**
	 * Returns null for a null or JSON-null source, a null target or Void; a non-object source for
	 * a class that is not an enum, array, string or primitive also gives null.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T parseElement(JsonElement source, Class<T> targetType,
			@Nullable Gson gson) throws IllegalAccessException,
			InstantiationException {
		Object thiz = null;
		if (source != null && !source.isJsonNull() && targetType != null
				&& targetType != Void.class) {
			if (gson == null)
				gson = new Gson();
			if (Primitives.unwrap(targetType).isPrimitive()) {
				thiz = gson.fromJson(source, targetType);
			} else if (targetType == String.class) {
				thiz = source.getAsString();
			} else if (targetType.isArray()) {
				if (!source.isJsonArray())
					throw new JsonSyntaxException("source is not array");
				JsonArray array = source.getAsJsonArray();
				int len = array.size();
				Class<?> elementType = targetType.getComponentType();
				if (isSimpleType(elementType))
					thiz = gson.fromJson(source, targetType);
				else {
					// Elements of a non-simple array must be JSON objects, or getAsJsonObject
					// throws IllegalStateException, and their class needs an accessible no-arg
					// constructor.
					Object[] ts = (Object[]) Array.newInstance(elementType, len);
					thiz = ts;
					for (int i = 0; i < len; i++) {
						ts[i] = elementType.newInstance();
						populateFields(ts[i], array.get(i).getAsJsonObject(),
								gson);
					}
				}
			} else {
				if (source.isJsonObject()) {
					thiz = targetType.newInstance();
					populateFields(thiz, source.getAsJsonObject(), gson);
				} else if (targetType.isEnum()) {
					thiz = gson.fromJson(source, targetType);
				}
			}
			// Wrapping the target first lets primitive targets pass: int.class.cast would reject
			// the Integer Gson returns, while Integer.class.cast accepts it.
			thiz = Primitives.wrap(targetType).cast(thiz);
		}
		return (T) thiz;
	}

	/**
	 * Entry point for generic targets such as List<Foo> that a Class cannot express.
	 */
	public static <T> T parseType(JsonElement source, Type targetType)
			throws IllegalAccessException, InstantiationException {
		return parseGeneric(source, targetType, null);
	}

	/**
	 * Plain classes go to parseElement. List or ArrayList of a class, HashMap with String keys and
	 * a class value, and arrays of a class component are built element by element unless the
	 * element is simple; other parameterized types go straight to Gson, and other generic arrays,
	 * wildcards or type variables give null.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T parseGeneric(JsonElement source, Type targetType,
			@Nullable Gson gson) throws IllegalAccessException,
			InstantiationException {
		T thiz = null;
		if (source != null && targetType != null) {
			if (targetType instanceof Class) {
				thiz = (T) parseElement(source, (Class<T>) targetType, gson);
			} else {
				if (gson == null)
					gson = new Gson();
				if (targetType instanceof ParameterizedType) {
					ParameterizedType pt = (ParameterizedType) targetType;
					Type rawType = pt.getRawType();
					Type[] typeArguments = pt.getActualTypeArguments();
					// For List<Foo> and [{"a":1},{"a":2}] the result is an ArrayList of two Foo
					// instances, each filled by populateFields; a List<Integer> is left to Gson.
					if ((rawType == List.class || rawType == ArrayList.class)
							&& typeArguments[0] instanceof Class) {
						if (!source.isJsonArray())
							throw new JsonSyntaxException(
									"source is not array");
						Class<?> elementType = (Class<?>) typeArguments[0];
						if (isSimpleType(elementType))
							thiz = gson.fromJson(source, targetType);
						else {
							JsonArray array = source.getAsJsonArray();
							int len = array.size();
							ArrayList<Object> list = new ArrayList<>(len);
							thiz = (T) list;
							for (int i = 0; i < len; i++) {
								Object u = elementType.newInstance();
								populateFields(u, array.get(i)
										.getAsJsonObject(), gson);
								list.add(u);
							}
						}
					} else if (rawType == HashMap.class
							&& typeArguments[0] == String.class
							&& typeArguments[1] instanceof Class) {
						if (!source.isJsonObject())
							throw new JsonSyntaxException("source is not map");
						Class<?> elementType = (Class<?>) typeArguments[1];
						if (isSimpleType(elementType))
							thiz = gson.fromJson(source, targetType);
						else {
							JsonObject object = source.getAsJsonObject();
							HashMap<String, Object> map = new HashMap<>();
							for (Map.Entry<String, JsonElement> e : object
									.entrySet()) {
								Object v = elementType.newInstance();
								populateFields(v, e.getValue()
										.getAsJsonObject(), gson);
								map.put(e.getKey(), v);
							}
							return (T) map;
						}
					} else {
						thiz = gson.fromJson(source, targetType);
					}
				} else if (targetType instanceof GenericArrayType) {
					GenericArrayType gat = (GenericArrayType) targetType;
					if (!source.isJsonArray())
						throw new JsonSyntaxException("source is not array");
					JsonArray array = source.getAsJsonArray();
					int len = array.size();
					Type componentType = gat.getGenericComponentType();
					if (componentType instanceof Class) {
						Class<?> componentClass = (Class<?>) componentType;
						if (isSimpleType(componentClass))
							thiz = gson.fromJson(source, targetType);
						else {
							Object[] ts = (Object[]) Array.newInstance(componentClass, len);
							thiz = (T) ts;
							for (int i = 0; i < len; i++) {
								ts[i] = componentClass.newInstance();
								populateFields(ts[i], array.get(i)
										.getAsJsonObject(), gson);
							}
						}
					}
				}
			}
		}
		return thiz;
	}

	private static void populateFields(Object thiz, JsonObject source,
			@Nullable Gson gson) throws IllegalAccessException,
			InstantiationException {
		if (gson == null)
			gson = new Gson();

		ArrayList<Field> fs = new ArrayList<>();
		Class<?> clazz = thiz.getClass();
		while (clazz != Object.class) {
			Field[] fields = clazz.getDeclaredFields();
			if (fields != null)
				fs.addAll(Arrays.asList(fields));
			clazz = clazz.getSuperclass();
		}
		for (Field field : fs) {
			int modifier = field.getModifiers();
			if ((modifier & Modifier.FINAL) > 0
					|| (modifier & Modifier.STATIC) > 0)
				continue;
			Expose expose = field.getAnnotation(Expose.class);
			if (expose != null && !expose.deserialize())
				continue;

			JsonElement value = null;
			JsonAlias alias = field.getAnnotation(JsonAlias.class);
			if (alias != null) {
				// Alias names are tried in order and the first present key wins: with names
				// {"uid","id"} and {"id":5}, the field gets 5. If none match, the SerializedName
				// value or the field name is used.
				for (String name : alias.names()) {
					value = source.get(name);
					if (value != null)
						break;
				}
			}

			if (value == null) {
				String name = field.getName();
				SerializedName sn = field.getAnnotation(SerializedName.class);
				if (sn != null)
					name = sn.value();
				value = source.get(name);
			}
			// A missing key or JSON null leaves the field at the value its constructor gave it.
			if (value != null && !value.isJsonNull()) {
				Object v = parseGeneric(value, field.getGenericType(), gson);
				// setAccessible lets private fields be written; an IllegalAccessException on set
				// is ignored and the field keeps its value.
				field.setAccessible(true);
				try {
					field.set(thiz, v);
				} catch (IllegalAccessException e) {
				}
			}
		}
	}

	/**
	 * Primitives, their wrappers and String count as simple and are decoded by Gson itself.
	 */
	private static boolean isSimpleType(Class<?> type) {
		return Primitives.unwrap(type).isPrimitive() || type == String.class;
	}
}
