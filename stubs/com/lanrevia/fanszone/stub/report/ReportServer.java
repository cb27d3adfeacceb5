/*
 * Runs one shared instance behind a class lock. The first start builds it from the
 * report-seed.json resource, and every later start only answers that instance's port, so the store
 * keeps its data until stop. handle parses POSTs under /api/ with Call and sends them by exact
 * path to issue, upload, init or login, each of which builds the envelope with answer; any other
 * /api/ path answers an empty 404. Other requests look first in the uploaded files, then in the
 * seed's images by path with any "@..." cut off. Seed paths become URLs on the request's Host, and
 * a RuntimeException answers 500 with its text.
 */
package com.lanrevia.fanszone.stub.report;

import com.bugtags.library.core.Environment2;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lanrevia.fanszone.stub.server.Call;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the bug-report SDK's report service, which can't be had here: a small HTTP server on
 * 127.0.0.1 answering the SDK's POSTs under /api in its envelope {"ret":0,"msg":"...","data":{...}}
 * (ret 0 = ok). It stores the issues posted to /api/issues/ (form field issue, a JSON object) and
 * the files posted to /api/files/upload (multipart, file part "file"; data.key is the URL that
 * serves it), answers /api/apps/init with the members and settings of report-seed.json beside it,
 * and signs in the seed's accounts at /api/users/login (a wrong password answers 100003; an account
 * with a captcha answers 100006 and data.url, the captcha image, until the captcha is right). The
 * avatars and the captcha are PNGs of one colour each, drawn here; an avatar URL may carry the
 * SDK's "@..." size suffix.
 *
 * The SDK uses it when the system property Environment2.HOST_PROPERTY holds its base URL. Start it from a test
 * with ReportServer.start() (answers the port, a free one; the running server stays), or as a
 * program: ReportServer [port].
 */
public final class ReportServer {
	private static ReportServer running;

	private final HttpServer http;
	private final ReportStore store;

	private ReportServer(int port) throws IOException {
		try (InputStream in = ReportServer.class.getResourceAsStream("report-seed.json")) {
			store = new ReportStore(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the server on a free port unless it runs already; answers its port. */
	public static int start() {
		return start(0);
	}

	private static synchronized int start(int port) {
		try {
			if (running == null) running = new ReportServer(port);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return running.http.getAddress().getPort();
	}

	/** The running server's store. */
	public static synchronized ReportStore store() {
		return running.store;
	}

	/** Stops the server; the next start begins with a fresh store. */
	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running = null;
		}
	}

	public static void main(String[] args) {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Report service replacement on http://127.0.0.1:" + port
				+ " (start the app with -D" + Environment2.HOST_PROPERTY + "=http://127.0.0.1:" + port + ")");
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String host = exchange.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host == null ? "127.0.0.1:" + http.getAddress().getPort() : host);
			if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("/api/")) {
				Call form = new Call(exchange);
				JsonObject answer;
				switch (path) {
					case "/api/issues/": answer = issue(form); break;
					case "/api/files/upload": answer = upload(form, base); break;
					case "/api/apps/init": answer = init(base); break;
					case "/api/users/login": answer = login(form, base); break;
					default: answer = null;
				}
				if (answer == null) send(exchange, 404, null, new byte[0]);
				else send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			byte[] file = store.file(path);
			if (file != null) {
				send(exchange, 200, URLConnection.guessContentTypeFromName(path), file);
				return;
			}
			JsonElement colour = store.seed.getAsJsonObject("images").get(path.replaceFirst("@.*", ""));
			byte[] image = colour == null ? new byte[0] : png(Color.decode(colour.getAsString()), new Call(exchange).params);
			send(exchange, colour == null ? 404 : 200, "image/png", image);
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** IssueUploadTask: the issue JSON is stored; one that is not a JSON object is refused. */
	private JsonObject issue(Call form) {
		JsonElement issue;
		try {
			issue = new Gson().getAdapter(JsonElement.class).fromJson(form.params.getOrDefault("issue", ""));
		} catch (IOException | JsonParseException e) {
			issue = null;
		}
		if (issue == null || !issue.isJsonObject()) return answer(100301, "问题数据不是有效的 JSON", new JsonObject());
		JsonObject data = new JsonObject();
		data.addProperty("id", store.addIssue(issue.getAsJsonObject()));
		return answer(0, "ok", data);
	}

	/** SnapshotUploadTask: data.key is the URL that serves the stored file. */
	private JsonObject upload(Call form, String base) {
		if (!form.files.containsKey("file")) return answer(100201, "没有上传文件", new JsonObject());
		JsonObject data = new JsonObject();
		data.addProperty("key", base + store.addFile(form.fileNames.get("file"), form.files.get("file")));
		return answer(0, "ok", data);
	}

	/** InitApi: the seed's members, their avatars on this host, and its settings. */
	private JsonObject init(String base) {
		store.countInit();
		JsonObject data = new JsonObject();
		data.add("members", absolute(store.seed.get("members"), base));
		data.add("settings", store.seed.get("settings").deepCopy());
		return answer(0, "ok", data);
	}

	/** UserApi.login: a captcha account needs its captcha first, then the password must match. */
	private JsonObject login(Call form, String base) {
		JsonObject account = store.account(form.params.getOrDefault("name", ""));
		String captcha = form.params.getOrDefault("captcha", "");
		if (account != null && account.has("captcha") && !account.get("captcha").getAsString().equalsIgnoreCase(captcha)) {
			JsonObject data = new JsonObject();
			data.addProperty("url", base + "/captcha");
			return answer(100006, captcha.isEmpty() ? "请输入验证码" : "验证码错误", data);
		}
		if (account == null || !account.get("password").getAsString().equals(form.params.get("password"))) {
			return answer(100003, "用户名或密码错误", new JsonObject());
		}
		JsonObject data = new JsonObject();
		data.add("user", absolute(account.get("user"), base));
		data.addProperty("access_token", store.login());
		return answer(0, "ok", data);
	}

	private static JsonObject answer(int ret, String msg, JsonObject data) {
		JsonObject o = new JsonObject();
		o.addProperty("ret", ret);
		o.addProperty("msg", msg);
		o.add("data", data);
		return o;
	}

	/** A copy of seed JSON whose "/..." paths become URLs on this host. */
	private static JsonElement absolute(JsonElement seed, String base) {
		return JsonParser.parseString(seed.toString().replace("\"/", "\"" + base + "/"));
	}

	/** A PNG of one colour, w x h from the query (the captcha's ?w=160&h=72), else 80 x 80. */
	private static byte[] png(Color colour, Map<String, String> size) throws IOException {
		BufferedImage image = new BufferedImage(Integer.parseInt(size.getOrDefault("w", "80")),
				Integer.parseInt(size.getOrDefault("h", "80")), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, colour.getRGB());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
