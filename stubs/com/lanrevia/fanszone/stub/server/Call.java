/*
 * Reads the raw query first and the body second, so a body field overwrites a query field of the
 * same name. A multipart body with a boundary is split by a byte search for the delimiter, and
 * each part's head gives its name and filename; any other body is read as a URL-encoded form. A
 * token param wins over the token header.
 */
package com.lanrevia.fanszone.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the backend replacement: its params from the query, a form body or a multipart
 * body, its uploaded files, the user of its session, and the message its answer carries. The
 * report-service replacement reads its requests' params and files through it too.
 */
public final class Call {
	public final Map<String, String> params = new HashMap<>();
	public final Map<String, byte[]> files = new HashMap<>();
	public final Map<String, String> fileNames = new HashMap<>();
	final String token;
	JsonObject user;
	String message = "ok";

	public Call(HttpExchange exchange) throws IOException {
		form(exchange.getRequestURI().getRawQuery());
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		if (type.startsWith("multipart/form-data") && boundary.find()) {
			multipart(body, boundary.group(1));
		} else {
			form(new String(body, StandardCharsets.UTF_8));
		}
		String header = exchange.getRequestHeaders().getFirst("token");
		token = params.containsKey("token") ? params.get("token") : header;
	}

	String str(String key) {
		String value = params.get(key);
		return value == null ? "" : value.trim();
	}

	/** A required param; a missing or blank one is refused. */
	String need(String key) {
		String value = str(key);
		if (value.isEmpty()) throw new ApiError(422, "Missing " + key);
		return value;
	}

	int num(String key, int otherwise) {
		try {
			return Integer.parseInt(str(key));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	int uid() {
		return Store.num(user, "uid");
	}

	/** The ids sent as uids[0], uids[1], ... in order. */
	List<Integer> uids() {
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; params.containsKey("uids[" + i + "]"); i++) ids.add(num("uids[" + i + "]", 0));
		return ids;
	}

	/** The first uploaded file's field name, or a refusal when there is none. */
	String upload() {
		if (files.isEmpty()) throw new ApiError(422, "No file uploaded");
		return files.keySet().iterator().next();
	}

	private void form(String text) {
		if (text == null) return;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (pair.isEmpty() || eq == 0) continue;
			String key = eq < 0 ? pair : pair.substring(0, eq);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private void multipart(byte[] body, String boundary) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length + 2;
			int next = indexOf(body, delimiter, start);
			int headEnd = indexOf(body, blank, start);
			if (next < 0 || headEnd < 0 || headEnd > next) break;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
			String name = attribute(head, "name");
			String fileName = attribute(head, "filename");
			if (fileName != null) {
				files.put(name, content);
				fileNames.put(name, fileName);
			} else if (name != null) {
				params.put(name, new String(content, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attribute(String head, String key) {
		Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
			return i;
		}
		return -1;
	}
}
