/*
 * Each start replaces any running instance, so it begins with a fresh Store built from the
 * seed.json resource and tied to the new port. handle serves /files/ straight from the store. Any
 * other path becomes a Call with its session user, and then either a Pages page or, for a path in
 * Routes, the result of answer. All of this runs under the store's lock, so only one request
 * touches the store at a time. answer checks the signature and then the route's auth flag, and
 * turns an ApiError into its code with empty data.
 */
package com.lanrevia.fanszone.stub.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the app's backend, the server behind ServerEnvironment.getApiHost() and
 * getWapHost(), which can't be had here. A small HTTP server on 127.0.0.1 that serves every
 * endpoint of the app's api classes (MemberApi, ClubApi, ClubSettingsApi, SquareApi, PayApi) and
 * its upload paths, doing the work on an in-memory Store seeded from seed.json beside it; Routes
 * lists which Api method each path serves. An API call must carry sign = md5(timestamp + the
 * seed's sign_secret, or its test_sign_secret: it stands in for the online and the test server
 * alike); a call that needs a user answers code 401 without a live session token. Answers are
 * {"code":200,"message":"...","data":...}, refusals carry their own code and message. The seed's
 * pictures and the files uploaded to it are served under /files/; any other path answers a plain
 * HTML page that names the page and offers the calls of the app's JS bridge ("Android").
 *
 * The app uses it when the system property fanszone.server holds its base URL. Start it from a
 * test with BackendServer.start() (answers the port, a free one), or as a program:
 * BackendServer [port].
 */
public final class BackendServer {
	private static BackendServer running;

	private final HttpServer http;
	private final Store store;
	private final Routes routes;

	private BackendServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		store = new Store(seed(), "http://127.0.0.1:" + http.getAddress().getPort());
		routes = new Routes(store);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a fresh server on a free port (stopping one already running); answers the port. */
	public static int start() {
		return start(0);
	}

	public static synchronized int start(int port) {
		stop();
		try {
			running = new BackendServer(port);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return running.http.getAddress().getPort();
	}

	/** The running server's store. */
	public static synchronized Store store() {
		return running.store;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running = null;
		}
	}

	public static void main(String[] args) {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Backend replacement on http://127.0.0.1:" + port
				+ " (start the app with -Dfanszone.server=http://127.0.0.1:" + port + ")");
	}

	private static String seed() throws IOException {
		try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/files/")) {
				byte[] file;
				synchronized (store) {
					file = store.files.get(path.substring(7));
				}
				send(exchange, file == null ? 404 : 200, URLConnection.guessContentTypeFromName(path), file == null ? new byte[0] : file);
				return;
			}
			Call call = new Call(exchange);
			Routes.Route route = routes.map.get(path);
			String answer;
			synchronized (store) {
				call.user = store.sessionUser(call.token);
				answer = route == null ? Pages.page(store, path, call) : answer(route, call);
			}
			send(exchange, 200, route == null ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
					answer.getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private String answer(Routes.Route route, Call call) {
		JsonObject out = new JsonObject();
		try {
			String secret = store.config.get("sign_secret").getAsString();
			String testSecret = store.config.get("test_sign_secret").getAsString();
			if (!md5(call.str("timestamp") + secret).equals(call.str("sign"))
					&& !md5(call.str("timestamp") + testSecret).equals(call.str("sign"))) {
				throw new ApiError(403, "Bad signature");
			}
			if (route.auth && call.user == null) throw new ApiError(401, "Please log in");
			JsonElement data = route.handler.handle(call);
			out.addProperty("code", 200);
			out.addProperty("message", call.message);
			out.add("data", data == null ? new JsonPrimitive("") : data);
		} catch (ApiError e) {
			out.addProperty("code", e.code);
			out.addProperty("message", e.getMessage());
			out.addProperty("data", "");
		}
		return new GsonBuilder().disableHtmlEscaping().create().toJson(out);
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
