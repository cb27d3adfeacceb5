package com.lanrevia.fanszone.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend replacement's in-memory data, seeded from seed.json beside this class: tables of
 * JSON records (users, teams, clubs with their members, applicants and muted users, posts, albums
 * with pictures, news, matches, messages, areas, goods, banners, games, products), the sessions,
 * the verification codes it sent and its files (the seed's pictures and those uploaded to it). It
 * also turns records into the JSON shapes the app's beans read. Tests may read and change any
 * table; access it while holding the store's lock, as the server does.
 */
public final class Store {
	/** The server's base URL; "/files/..." paths of the seed are made absolute with it. */
	final String base;
	final JsonObject config;
	final Map<String, byte[]> files = new HashMap<>();
	private final Map<String, List<JsonObject>> tables = new HashMap<>();
	/** Session token to {uid, end time in epoch seconds}. */
	private final Map<String, long[]> sessions = new HashMap<>();
	/** Registration and recovery flows by their token: mobile, code, kind, verified, password. */
	private final Map<String, JsonObject> flows = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int nextId = 1000;

	Store(String seed, String base) {
		this.base = base;
		JsonObject root = JsonParser.parseString(seed.replace("\"/files/", "\"" + base + "/files/")).getAsJsonObject();
		config = root.getAsJsonObject("config");
		for (Map.Entry<String, JsonElement> e : root.entrySet()) {
			if (e.getValue().isJsonArray()) {
				List<JsonObject> list = new ArrayList<>();
				for (JsonElement item : e.getValue().getAsJsonArray()) list.add(item.getAsJsonObject());
				tables.put(e.getKey(), list);
			}
		}
		// the pictures the seed names ship beside seed.json
		Matcher named = Pattern.compile("\"/files/([^\"]+)\"").matcher(seed);
		while (named.find()) files.computeIfAbsent(named.group(1), Store::resource);
	}

	private static byte[] resource(String name) {
		try (InputStream in = Store.class.getResourceAsStream(name)) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The live records of a table ("users", "clubs", "posts", ...); empty for an unknown name. */
	public synchronized List<JsonObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** The first record of the table whose key holds value, or null. */
	public synchronized JsonObject find(String table, String key, Object value) {
		for (JsonObject o : table(table)) {
			if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) return o;
		}
		return null;
	}

	/** The last verification code sent to a mobile number, or null. */
	public synchronized String verificationCode(String mobile) {
		return codes.get(mobile);
	}

	int newId() {
		return nextId++;
	}

	static long now() {
		return System.currentTimeMillis() / 1000L;
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static int num(JsonObject o, String key) {
		String s = str(o, key);
		return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
	}

	static String date(long seconds, String format) {
		return new SimpleDateFormat(format).format(new Date(seconds * 1000L));
	}

	/** Records sorted by a numeric key, highest first. */
	static List<JsonObject> newestFirst(List<JsonObject> list, String key) {
		List<JsonObject> sorted = new ArrayList<>(list);
		sorted.sort(Comparator.comparingInt((JsonObject o) -> num(o, key)).reversed());
		return sorted;
	}

	// ---------------------------------------------------------------- sessions and codes

	/** Starts a session for the user; answers its token. */
	String login(JsonObject user) {
		String token = hex(16);
		sessions.put(token, new long[] { num(user, "uid"), now() + config.get("token_hours").getAsLong() * 3600L });
		return token;
	}

	long tokenEnd(String token) {
		return sessions.get(token)[1];
	}

	/** The user of a live session, or null. */
	JsonObject sessionUser(String token) {
		long[] s = token == null ? null : sessions.get(token);
		return s == null || s[1] <= now() ? null : find("users", "uid", s[0]);
	}

	void logout(String token) {
		sessions.remove(token);
	}

	/** Starts a registration or recovery flow for a mobile and sends it a new code. */
	String startFlow(String kind, String mobile) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(mobile, code);
		JsonObject flow = new JsonObject();
		flow.addProperty("kind", kind);
		flow.addProperty("mobile", mobile);
		flow.addProperty("code", code);
		String token = hex(16);
		flows.put(token, flow);
		return token;
	}

	JsonObject flow(String token, String kind) {
		JsonObject flow = flows.get(token);
		if (flow == null || !kind.equals(str(flow, "kind"))) throw new ApiError(410, "This step has expired, start again");
		return flow;
	}

	void endFlow(String token) {
		flows.remove(token);
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) sb.append(String.format("%02x", x));
		return sb.toString();
	}

	// ---------------------------------------------------------------- clubs

	/** The record's array under key; an empty one, not kept, when it has none. */
	static JsonArray array(JsonObject o, String key) {
		return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
	}

	/** The record's array under key, added to it when it has none. */
	static JsonArray list(JsonObject o, String key) {
		if (!o.has(key)) o.add(key, new JsonArray());
		return o.getAsJsonArray(key);
	}

	/** The membership record {uid, level, contribution} of a user in a club, or null. */
	static JsonObject member(JsonObject club, int uid) {
		for (JsonElement e : array(club, "members")) {
			if (num(e.getAsJsonObject(), "uid") == uid) return e.getAsJsonObject();
		}
		return null;
	}

	/** 1 leader, 2 manager, 3 member, 0 not a member. */
	static int level(JsonObject club, int uid) {
		return num(member(club, uid), "level");
	}

	static boolean listed(JsonObject o, String key, int uid) {
		for (JsonElement e : array(o, key)) if (e.getAsInt() == uid) return true;
		return false;
	}

	static boolean unlist(JsonObject o, String key, int uid) {
		JsonArray list = array(o, key);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getAsInt() == uid) {
				list.remove(i);
				return true;
			}
		}
		return false;
	}

	List<JsonObject> clubsOf(int uid) {
		List<JsonObject> clubs = new ArrayList<>();
		for (JsonObject club : table("clubs")) if (member(club, uid) != null) clubs.add(club);
		return clubs;
	}

	/** Adds the gold the seed's config gives for an action to the user; answers the amount. */
	int reward(JsonObject user, String action) {
		int gold = config.getAsJsonObject("gold").get(action).getAsInt();
		user.addProperty("gold", num(user, "gold") + gold);
		return gold;
	}

	/** Sends a message to a user. */
	void message(int uid, String type, int authorId, String content, int fid, int tid) {
		JsonObject m = new JsonObject();
		m.addProperty("id", newId());
		m.addProperty("uid", uid);
		m.addProperty("type", type);
		m.addProperty("authorid", authorId);
		m.addProperty("content", content);
		m.addProperty("fid", fid);
		m.addProperty("tid", tid);
		m.addProperty("dateline", now());
		table("messages").add(m);
	}

	// ---------------------------------------------------------------- views (the app's beans)

	/** bean.User / LoginUser: the profile, its joined clubs when full. */
	JsonObject profile(JsonObject user, boolean full) {
		JsonObject o = user.deepCopy();
		o.remove("password");
		o.remove("binds");
		o.remove("hotclub");
		if (full) {
			JsonArray clubs = new JsonArray();
			for (JsonObject club : clubsOf(num(user, "uid"))) clubs.add(clubView(club, user));
			o.add("joinclubs", clubs);
		}
		return o;
	}

	/** bean.ClubUser. */
	JsonObject clubUser(JsonObject user, JsonObject club) {
		JsonObject o = profile(user, false);
		o.addProperty("isleader", level(club, num(user, "uid")) == 1);
		return o;
	}

	/** bean.Club, as the given user (or null) sees it. */
	JsonObject clubView(JsonObject club, JsonObject user) {
		JsonObject o = new JsonObject();
		o.addProperty("fid", num(club, "fid"));
		for (String key : new String[] { "name", "icon", "area", "desc" }) o.addProperty(key, str(club, key));
		o.addProperty("members", String.valueOf(array(club, "members").size()));
		int uid = num(user, "uid");
		o.addProperty("level", level(club, uid));
		o.addProperty("hotclub", user != null && num(user, "hotclub") == num(club, "fid"));
		return o;
	}

	/** bean.Post, with its author's and club's names and the url of its web page. */
	JsonObject postView(JsonObject post) {
		JsonObject o = post.deepCopy();
		o.remove("applicants");
		JsonObject author = find("users", "uid", num(post, "authorid"));
		JsonObject club = find("clubs", "fid", num(post, "fid"));
		o.addProperty("author", str(author, "nick_name"));
		o.addProperty("avatar", str(author, "avatar"));
		o.addProperty("author_vip", str(author, "vip"));
		o.addProperty("forum_name", str(club, "name"));
		o.addProperty("forum_logo", str(club, "icon"));
		o.addProperty("dateline", date(num(post, "dateline"), "yyyy-MM-dd HH:mm"));
		if (!o.has("title")) o.addProperty("title", str(post, "subject"));
		if (!o.has("images")) o.add("images", new JsonArray());
		if (post.has("starttimefrom")) {
			o.addProperty("starttimefrom", date(num(post, "starttimefrom"), "yyyy-MM-dd HH:mm"));
			o.addProperty("activity_status", num(post, "starttimeto") < now());
		}
		o.addProperty("url", base + "/post/detail?tid=" + num(post, "tid"));
		return o;
	}

	/** bean.Album: its cover is its own or the newest picture's. */
	JsonObject albumView(JsonObject album) {
		JsonArray pictures = array(album, "pictures");
		JsonObject o = new JsonObject();
		o.addProperty("albumid", num(album, "albumid"));
		o.addProperty("name", str(album, "name"));
		String cover = str(album, "cover");
		if (cover.isEmpty() && pictures.size() > 0) cover = str(pictures.get(pictures.size() - 1).getAsJsonObject(), "url");
		o.addProperty("cover", cover);
		o.addProperty("number", pictures.size());
		o.addProperty("time", date(num(album, "dateline"), "yyyy-MM-dd"));
		return o;
	}

	/** bean.Message: reply messages page by pid, the others by applyid; both are the message id. */
	JsonObject messageView(JsonObject message) {
		JsonObject o = message.deepCopy();
		JsonObject author = find("users", "uid", num(message, "authorid"));
		JsonObject post = find("posts", "tid", num(message, "tid"));
		o.addProperty("author", str(author, "nick_name"));
		o.addProperty("avatar", str(author, "avatar"));
		o.addProperty("date", date(num(message, "dateline"), "yyyy-MM-dd HH:mm"));
		o.addProperty("forum_name", str(find("clubs", "fid", num(message, "fid")), "name"));
		o.addProperty("subject", str(post, "subject"));
		o.addProperty("activity_name", str(post, "subject"));
		if (post != null && post.has("images")) o.add("images", post.get("images"));
		o.addProperty("pid", num(message, "id"));
		o.addProperty("applyid", num(message, "id"));
		return o;
	}
}
