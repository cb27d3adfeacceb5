package com.lanrevia.fanszone.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend replacement's endpoints: one small handler per path, each marked with the app's
 * method it serves. A handler answers the "data" of the reply (null for an empty string) and may
 * set its message; "user" paths need a live session.
 */
final class Routes {
	interface Handler {
		JsonElement handle(Call c);
	}

	static final class Route {
		final boolean auth;
		final Handler handler;

		Route(boolean auth, Handler handler) {
			this.auth = auth;
			this.handler = handler;
		}
	}

	final Map<String, Route> map = new HashMap<>();
	private final Store s;

	Routes(Store store) {
		s = store;
		account();
		profile();
		clubs();
		albums();
		management();
		posts();
	}

	private void open(String path, Handler handler) {
		map.put(path, new Route(false, handler));
	}

	private void user(String path, Handler handler) {
		map.put(path, new Route(true, handler));
	}

	// ---------------------------------------------------------------- sign-in, registration, recovery

	private void account() {
		open("/api/misc/openapp", c -> { // MemberApi.markAppOpened: the first open of a day earns gold
			c.message = "Welcome";
			String today = Store.date(Store.now(), "yyyy-MM-dd");
			if (c.user == null || today.equals(Store.str(c.user, "opened"))) return null;
			c.user.addProperty("opened", today);
			return gold(s.reward(c.user, "open"));
		});
		open("/member/login/check", c -> { // MemberApi.login
			JsonObject user = account(c.need("username"));
			if (user == null || !Store.str(user, "password").equals(c.str("password"))) {
				throw new ApiError(403, "Wrong user name or password");
			}
			return session(user);
		});
		open("/member/login/third_party", c -> { // MemberApi.loginThirdParty
			JsonPrimitive bind = new JsonPrimitive(c.need("from") + ":" + c.need("connectid"));
			for (JsonObject user : s.table("users")) {
				if (Store.array(user, "binds").contains(bind)) return session(user);
			}
			String name = c.str("username");
			if (name.isEmpty() || account(name) != null) throw new ApiError(402, "Please choose a nickname");
			JsonObject user = newUser(name);
			for (String key : new String[] { "sex", "avatar", "address", "birthday", "introduce", "realname" }) {
				if (!c.str(key).isEmpty()) user.addProperty(key, c.str(key));
			}
			Store.list(user, "binds").add(bind);
			return session(user);
		});
		user("/member/logout/check", c -> { // MemberApi.checkLogout
			s.logout(c.token);
			c.message = "Logged out";
			return null;
		});
		open("/member/register/mobile_step_1", c -> { // MemberApi.sendMobileStep1 (RegisterActivity)
			String mobile = c.need("mobile");
			if (s.find("users", "mobile", mobile) != null) throw new ApiError(409, "This mobile number is registered already");
			return flowUser(s.startFlow("register", mobile), mobile);
		});
		open("/member/register/mobile_step_2", c -> { // MemberApi.registerMobileStep2
			JsonObject flow = verify(c, "register");
			flow.addProperty("password", c.need("password"));
			return flowUser(c.str("token"), Store.str(flow, "mobile"));
		});
		open("/member/register/mobile_step_3", c -> { // MemberApi.submitNickname (FillNickActivity)
			JsonObject flow = s.flow(c.need("token"), "register");
			if (!flow.has("password")) throw new ApiError(403, "Enter the verification code first");
			String name = c.need("username");
			if (account(name) != null) throw new ApiError(409, "This nickname is taken");
			JsonObject user = newUser(name);
			user.addProperty("mobile", Store.str(flow, "mobile"));
			user.addProperty("password", Store.str(flow, "password"));
			s.endFlow(c.str("token"));
			c.message = "Registered";
			return null;
		});
		open("/member/find/mobile_step_1", c -> { // MemberApi.sendMobileStep1 (FindPasswordActivity)
			String mobile = c.need("mobile");
			if (s.find("users", "mobile", mobile) == null) throw new ApiError(404, "No account has this mobile number");
			return flowUser(s.startFlow("find", mobile), mobile);
		});
		open("/member/find/mobile_step_2", c -> { // MemberApi.verifyFindCode
			JsonObject flow = verify(c, "find");
			flow.addProperty("verified", true);
			return flowUser(c.str("token"), Store.str(flow, "mobile"));
		});
		open("/member/find/mobile_step_3", c -> { // MemberApi.resetPasswordByMobile
			JsonObject flow = s.flow(c.need("token"), "find");
			if (!flow.has("verified")) throw new ApiError(403, "Enter the verification code first");
			s.find("users", "mobile", Store.str(flow, "mobile")).addProperty("password", c.need("password"));
			s.endFlow(c.str("token"));
			c.message = "Password reset";
			return null;
		});
		user("/member/reset/password", c -> { // MemberApi.changePassword
			if (!Store.str(c.user, "password").equals(c.str("opw"))) throw new ApiError(403, "The old password is wrong");
			c.user.addProperty("password", c.need("npw"));
			c.message = "Password changed";
			return null;
		});
	}

	/** The user whose user name, mobile number or email is the given name, or null. */
	private JsonObject account(String name) {
		for (JsonObject user : s.table("users")) {
			if (name.equalsIgnoreCase(Store.str(user, "username")) || name.equals(Store.str(user, "mobile"))
					|| name.equalsIgnoreCase(Store.str(user, "email"))) return user;
		}
		return null;
	}

	private JsonObject newUser(String name) {
		JsonObject user = new JsonObject();
		user.addProperty("uid", s.newId());
		user.addProperty("username", name);
		user.addProperty("nick_name", name);
		user.addProperty("gold", 0);
		s.table("users").add(user);
		return user;
	}

	/** bean.LoginUser of a new session. */
	private JsonObject session(JsonObject user) {
		String token = s.login(user);
		JsonObject o = s.profile(user, true);
		o.addProperty("token", token);
		o.addProperty("token_endtime", s.tokenEnd(token));
		o.add("notice", notice(user));
		return o;
	}

	private JsonObject verify(Call c, String kind) {
		JsonObject flow = s.flow(c.need("token"), kind);
		if (!Store.str(flow, "code").equals(c.str("verify_code"))) throw new ApiError(406, "Wrong verification code");
		return flow;
	}

	private static JsonObject flowUser(String token, String mobile) {
		JsonObject o = new JsonObject();
		o.addProperty("token", token);
		o.addProperty("mobile", mobile);
		return o;
	}

	// ---------------------------------------------------------------- profile, messages, pay

	private void profile() {
		open("/member/center/index", c -> { // MemberApi.loadCenterIndex
			JsonObject o = c.user == null ? new JsonObject() : s.profile(c.user, true);
			if (c.user != null) o.add("notice", notice(c.user));
			o.add("games", array(s.table("games")));
			return o;
		});
		user("/member/mine/index", c -> s.profile(c.user, true)); // MemberApi.loadMineIndex
		open("/member/center/others", c -> { // MemberApi.loadOthersUser
			JsonObject user = s.find("users", "uid", c.num("uid", 0));
			if (user == null) throw new ApiError(404, "No such user");
			JsonObject o = s.profile(user, true);
			JsonArray images = new JsonArray();
			for (JsonObject post : Store.newestFirst(authoredBy(Store.num(user, "uid")), "tid")) {
				for (JsonElement image : Store.array(post, "images")) if (images.size() < 4) images.add(image);
			}
			o.add("dynamic", images);
			return o;
		});
		user("/member/reset/index", c -> { // MemberApi.submitNickname (other screens)
			c.user.addProperty("nick_name", c.need("nickname"));
			c.message = "Nickname saved";
			return null;
		});
		user("/member/reset/info", c -> { // MemberApi.updateUserInfo
			int gold = 0;
			for (String key : new String[] { "realname", "sex", "birthday", "mobile", "address", "introduce", "email" }) {
				if (!c.str(key).isEmpty()) gold += fill(c.user, key, c.str(key));
			}
			c.message = "Saved";
			return gold(gold);
		});
		user("/member/reset/avatar", c -> { // MyInfoActivity's avatar upload: bean.User
			int gold = fill(c.user, "avatar", saveFile(c));
			JsonObject o = wrap("avatar", c.user.get("avatar"));
			if (gold > 0) o.addProperty("gold", gold);
			return o;
		});
		open("/api/misc/feedback", c -> { // MemberApi.sendFeedback
			JsonObject feedback = new JsonObject();
			feedback.addProperty("uid", c.uid());
			feedback.addProperty("content", c.need("content"));
			feedback.addProperty("dateline", Store.now());
			s.table("feedback").add(feedback);
			c.message = "Thank you for your feedback";
			return null;
		});
		user("/member/mine/message", c -> { // MemberApi.loadMessages
			JsonArray list = new JsonArray();
			for (JsonObject m : cursor(messages(c.uid(), c.num("type", -1)), "id", 0, c.num("endid", 0), size(c, 10))) {
				list.add(s.messageView(m));
			}
			return wrap("message_list", list);
		});
		user("/member/notice/mine_message_read_mark", c -> { // MemberApi.markMessageRead
			int marked = 0;
			for (JsonObject m : messages(c.uid(), c.num("type", -1))) {
				if (!m.has("read")) marked++;
				m.addProperty("read", true);
			}
			return new JsonPrimitive(String.valueOf(marked));
		});
		user("/member/notice/get_count", c -> notice(c.user)); // MemberApi.loadNoticeCount
		user("/member/mine/dynamic", c -> { // MemberApi.loadDynamics: 0 my posts, 1 parties I applied to
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject post : s.table("posts")) {
				if (c.num("type", 0) == 1 ? applicant(post, c.uid()) != null : Store.num(post, "authorid") == c.uid()) list.add(post);
			}
			return wrap("dynamic_list", posts(cursor(Store.newestFirst(list, "tid"), "tid", 0, c.num("endid", 0), size(c, 10))));
		});
		open("/member/center/others_dynamic", c -> { // MemberApi.loadOthersDynamics
			List<JsonObject> list = Store.newestFirst(authoredBy(c.num("uid", 0)), "tid");
			return wrap("dynamic_list", posts(cursor(list, "tid", 0, c.num("endid", 0), size(c, 10))));
		});
		user("/member/pay/get_pay_url", c -> { // PayApi.requestPayUrl: the order stays unpaid
			JsonObject product = s.find("products", "type", c.num("type", 0));
			if (product == null) throw new ApiError(404, "No such product");
			JsonObject order = product.deepCopy();
			order.addProperty("id", s.newId());
			order.addProperty("uid", c.uid());
			order.addProperty("pay_type", c.num("pay_type", 0));
			order.addProperty("status", "unpaid");
			s.table("orders").add(order);
			String request = String.format("partner=\"fanszone\"&out_trade_no=\"%d\"&subject=\"%s\"&total_fee=\"%s\"",
					Store.num(order, "id"), Store.str(order, "subject"), Store.str(order, "fee"));
			JsonObject pay = new JsonObject();
			pay.addProperty("total_fee", order.get("fee").getAsDouble());
			pay.addProperty("my_prestr", request);
			pay.addProperty("sign_date", BackendServer.md5(request + Store.str(s.config, "sign_secret")));
			pay.addProperty("sign_type", "MD5");
			return wrap("pay_param", pay);
		});
	}

	/** Sets a profile field; filling an empty one earns the seed's "info" gold, answered. */
	private int fill(JsonObject user, String key, String value) {
		boolean first = Store.str(user, key).isEmpty();
		user.addProperty(key, value);
		return first ? s.reward(user, "info") : 0;
	}

	/** The data of a reply that gives gold, read by the app's GoldRewardCallback; none without gold. */
	private static JsonElement gold(int gold) {
		return gold > 0 ? wrap("gold", new JsonPrimitive(gold)) : null;
	}

	/** A user's messages of one tab, newest first: type 0 replies to posts, 1 the rest, else all. */
	private List<JsonObject> messages(int uid, int type) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject m : s.table("messages")) {
			boolean reply = "post".equals(Store.str(m, "type"));
			if (Store.num(m, "uid") == uid && (type < 0 || reply == (type == 0))) list.add(m);
		}
		return Store.newestFirst(list, "id");
	}

	/** bean.Notice: the unread messages by type and the newest post of the user's main club. */
	private JsonObject notice(JsonObject user) {
		int[] counts = new int[4];
		List<String> types = List.of("post", "activity", "group");
		for (JsonObject m : messages(Store.num(user, "uid"), -1)) {
			if (!m.has("read")) counts[types.indexOf(Store.str(m, "type")) + 1]++;
		}
		List<JsonObject> mainClubPosts = new ArrayList<>();
		for (JsonObject post : s.table("posts")) if (Store.num(post, "fid") == Store.num(user, "hotclub")) mainClubPosts.add(post);
		JsonObject o = new JsonObject();
		o.addProperty("pm", "0");
		o.addProperty("grouppm", "0");
		o.addProperty("system", String.valueOf(counts[0]));
		o.addProperty("post", String.valueOf(counts[1]));
		o.addProperty("activity", String.valueOf(counts[2]));
		o.addProperty("group", String.valueOf(counts[3]));
		o.addProperty("hotclub_new_tid", mainClubPosts.isEmpty() ? "0" : Store.str(Store.newestFirst(mainClubPosts, "tid").get(0), "tid"));
		return o;
	}

	// ---------------------------------------------------------------- clubs

	private void clubs() {
		user("/member/mine/fansclub", c -> wrap("fansclub_list", clubs(s.clubsOf(c.uid()), c.user))); // ClubApi.getMyClubs
		user("/member/reset/sethotclub", c -> { // ClubApi.setHotClub
			JsonObject club = club(c);
			if (Store.level(club, c.uid()) == 0) throw new ApiError(403, "Join the club first");
			c.user.addProperty("hotclub", Store.num(club, "fid"));
			c.message = "Main club set";
			return null;
		});
		user("/fansclub/header/botton", c -> { // ClubApi.joinClub / leaveClub
			JsonObject club = club(c);
			int uid = c.uid();
			JsonObject o = new JsonObject();
			o.addProperty("gold", 0);
			if ("join".equals(c.str("action"))) {
				if (Store.level(club, uid) > 0) throw new ApiError(409, "You are in this club already");
				if ("0".equals(Store.str(club, "jointype"))) {
					addMember(club, c.user);
					o.addProperty("gold", s.reward(c.user, "join"));
					o.addProperty("result", "joined");
				} else {
					if (!Store.listed(club, "applicants", uid)) {
						Store.list(club, "applicants").add(uid);
						for (JsonElement m : Store.array(club, "members")) {
							if (Store.num(m.getAsJsonObject(), "level") <= 2) {
								s.message(Store.num(m.getAsJsonObject(), "uid"), "group", uid, "asks to join the club", Store.num(club, "fid"), 0);
							}
						}
					}
					o.addProperty("result", "audit");
				}
			} else if ("out".equals(c.str("action"))) {
				if (!Store.unlist(club, "applicants", uid)) {
					JsonObject member = Store.member(club, uid);
					if (member == null) throw new ApiError(404, "You are not in this club");
					if (Store.num(member, "level") == 1) throw new ApiError(403, "The leader can't leave the club");
					Store.array(club, "members").remove(member);
					if (Store.num(c.user, "hotclub") == Store.num(club, "fid")) {
						List<JsonObject> left = s.clubsOf(uid);
						c.user.addProperty("hotclub", left.isEmpty() ? 0 : Store.num(left.get(0), "fid"));
					}
				}
				o.addProperty("result", "exited");
			} else {
				throw new ApiError(422, "Unknown action");
			}
			return o;
		});
		open("/fansclub/guide", c -> { // ClubApi.getGuide: the teams and a page of one team's clubs
			List<JsonObject> teams = s.table("teams");
			int team = c.num("fid", teams.isEmpty() ? 0 : Store.num(teams.get(0), "fid"));
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject club : s.table("clubs")) if (Store.num(club, "team") == team) list.add(club);
			JsonObject o = new JsonObject();
			o.add("clublists", array(teams));
			o.add("fansclublists", clubs(page(list, c, 20), c.user));
			return o;
		});
		open("/fansclub/header/headerinfo", c -> { // ClubApi.getHeaderInfo: bean.ClubRoleInfo
			JsonObject club = club(c);
			JsonObject member = Store.member(club, c.uid());
			JsonObject o = s.clubView(club, c.user);
			o.addProperty("banner", Store.str(club, "banner"));
			o.addProperty("slogan", Store.str(club, "slogan"));
			o.addProperty("club_level", Store.num(club, "club_level"));
			o.addProperty("contribution", String.valueOf(Store.num(member, "contribution")));
			o.addProperty("join_status", member != null ? 1 : Store.listed(club, "applicants", c.uid()) ? 2 : 0);
			return o;
		});
		Handler members = c -> { // ClubApi.getMembers: the managers, leader first, and a page of the others
			JsonObject club = club(c);
			List<JsonObject> byLevel = new ArrayList<>();
			for (JsonElement m : Store.array(club, "members")) byLevel.add(m.getAsJsonObject());
			byLevel.sort(Comparator.comparingInt(m -> Store.num(m, "level")));
			JsonArray managers = new JsonArray();
			List<JsonObject> others = new ArrayList<>();
			for (JsonObject m : byLevel) {
				JsonObject user = s.find("users", "uid", Store.num(m, "uid"));
				if (Store.num(m, "level") <= 2) managers.add(s.clubUser(user, club));
				else others.add(user);
			}
			JsonObject o = new JsonObject();
			o.add("managers", managers);
			o.add("members", clubUsers(page(others, c, 8), club));
			// the viewer's place by contribution among the members, 0 for a non-member
			List<JsonObject> byContribution = new ArrayList<>(byLevel);
			byContribution.sort(Comparator.comparingInt(m -> -Store.num(m, "contribution")));
			int ranking = 0;
			for (int i = 0; i < byContribution.size(); i++) {
				if (Store.num(byContribution.get(i), "uid") == c.uid()) ranking = i + 1;
			}
			o.addProperty("ranking", ranking);
			return o;
		};
		open("/fansclub/member", members);
		open("/fansclub/member/memberlist", members);
		open("/fansclub/news/index", c -> { // ClubApi.getNewsList
			int fid = Store.num(club(c), "fid");
			List<JsonObject> news = new ArrayList<>();
			JsonObject match = null;
			for (JsonObject n : s.table("news")) if (Store.num(n, "fid") == fid) news.add(n);
			for (JsonObject m : s.table("matches")) {
				if (Store.num(m, "fid") == fid && (match == null || Store.num(m, "match_time") > Store.num(match, "match_time"))) match = m;
			}
			List<JsonObject> page = cursor(Store.newestFirst(news, "id"), "id", 0, c.num("endid", 0), size(c, 10));
			JsonArray list = new JsonArray();
			for (JsonObject n : page) {
				JsonObject item = n.deepCopy();
				item.addProperty("time", Store.date(Store.num(n, "dateline"), "yyyy-MM-dd HH:mm"));
				list.add(item);
			}
			JsonObject o = new JsonObject();
			o.add("newslist", list);
			o.addProperty("lastId", page.isEmpty() ? c.num("endid", 0) : Store.num(page.get(page.size() - 1), "id"));
			if (match != null) o.add("match", match);
			return o;
		});
		open("/fansclub/area/getlist", c -> { // ClubApi.getAllAreas (the whole tree) / getAreaList (one area)
			JsonObject root = new JsonObject();
			root.addProperty("id", "0");
			root.addProperty("name", "");
			root.add("list", array(s.table("areas")));
			JsonObject area = c.num("id", 0) > 0 ? findArea(root, c.str("id")) : root;
			if (area == null) throw new ApiError(404, "No such area");
			return area(area);
		});
	}

	private void addMember(JsonObject club, JsonObject user) {
		int uid = Store.num(user, "uid");
		if (s.clubsOf(uid).isEmpty()) user.addProperty("hotclub", Store.num(club, "fid"));
		JsonObject member = new JsonObject();
		member.addProperty("uid", uid);
		member.addProperty("level", 3);
		member.addProperty("contribution", 0);
		Store.list(club, "members").add(member);
	}

	private static JsonObject findArea(JsonObject area, String id) {
		if (id.equals(Store.str(area, "id"))) return area;
		for (JsonElement child : Store.array(area, "list")) {
			JsonObject found = findArea(child.getAsJsonObject(), id);
			if (found != null) return found;
		}
		return null;
	}

	/** bean.Address: an area with its children, have_child "1" when it has any. */
	private static JsonObject area(JsonObject area) {
		JsonObject o = new JsonObject();
		JsonArray children = new JsonArray();
		for (JsonElement child : Store.array(area, "list")) children.add(area(child.getAsJsonObject()));
		o.addProperty("id", Store.str(area, "id"));
		o.addProperty("name", Store.str(area, "name"));
		o.addProperty("have_child", children.size() > 0 ? "1" : "0");
		o.add("list", children);
		return o;
	}

	// ---------------------------------------------------------------- albums and uploads

	private void albums() {
		open("/fansclub/album/index", c -> { // ClubApi.getAlbums
			int fid = Store.num(club(c), "fid");
			List<JsonObject> albums = new ArrayList<>();
			for (JsonObject album : s.table("albums")) if (Store.num(album, "fid") == fid) albums.add(album);
			List<JsonObject> page = cursor(Store.newestFirst(albums, "albumid"), "albumid", 0, c.num("endid", 0), size(c, 10));
			JsonArray list = new JsonArray();
			for (JsonObject album : page) list.add(s.albumView(album));
			JsonObject o = new JsonObject();
			o.add("albumList", list);
			o.addProperty("endId", page.isEmpty() ? c.str("endid") : Store.str(page.get(page.size() - 1), "albumid"));
			return o;
		});
		open("/fansclub/album/pics", c -> { // ClubApi.getAlbumPics
			List<JsonObject> pictures = new ArrayList<>();
			for (JsonElement p : Store.array(album(c, club(c)), "pictures")) pictures.add(p.getAsJsonObject());
			List<JsonObject> page = cursor(Store.newestFirst(pictures, "id"), "id", 0, c.num("endid", 0), size(c, 20));
			JsonObject o = new JsonObject();
			o.add("picList", array(page));
			o.addProperty("endId", page.isEmpty() ? c.str("endid") : Store.str(page.get(page.size() - 1), "id"));
			return o;
		});
		user("/fansclub/album_manage/create", c -> { // ClubApi.saveAlbum (new)
			JsonObject album = new JsonObject();
			album.addProperty("albumid", s.newId());
			album.addProperty("fid", Store.num(admin(c), "fid"));
			album.addProperty("name", c.need("an"));
			album.addProperty("dateline", Store.now());
			album.add("pictures", new JsonArray());
			s.table("albums").add(album);
			return wrap("albumid", album.get("albumid"));
		});
		user("/fansclub/album_manage/edit_name", c -> { // ClubApi.saveAlbum (rename)
			JsonObject album = album(c, admin(c));
			album.addProperty("name", c.need("an"));
			return wrap("albumid", album.get("albumid"));
		});
		user("/fansclub/album_manage/delete", c -> { // ClubApi.deleteAlbum
			s.table("albums").remove(album(c, admin(c)));
			c.message = "Album deleted";
			return null;
		});
		user("/fansclub/album_manage/delete_pics", c -> { // ClubApi.deleteAlbumPics
			JsonArray pictures = Store.array(album(c, admin(c)), "pictures");
			List<String> ids = List.of(c.need("picids").split(","));
			int before = pictures.size();
			for (int i = pictures.size() - 1; i >= 0; i--) {
				if (ids.contains(Store.str(pictures.get(i).getAsJsonObject(), "id"))) pictures.remove(i);
			}
			c.message = (before - pictures.size()) + " pictures deleted";
			return null;
		});
		user("/fansclub/album_manage/upload_pic", c -> { // ClubApi.uploadAlbumPic: bean.AlbumPicture
			JsonObject club = club(c);
			if (Store.level(club, c.uid()) == 0) throw new ApiError(403, "Join the club first");
			JsonObject album = album(c, club);
			JsonObject picture = new JsonObject();
			picture.addProperty("id", s.newId());
			picture.addProperty("url", saveFile(c));
			picture.addProperty("dateline", Store.now());
			picture.addProperty("uid", c.uid());
			Store.list(album, "pictures").add(picture);
			return picture;
		});
		user("/api/feed_upload", c -> { // ClubApi.uploadFeedFile: a picture for a new post
			JsonObject o = new JsonObject();
			o.addProperty("aid", s.newId());
			o.addProperty("url", saveFile(c));
			return o;
		});
	}

	private JsonObject album(Call c, JsonObject club) {
		for (JsonObject album : s.table("albums")) {
			if (Store.num(album, "albumid") == c.num("albumid", 0) && Store.num(album, "fid") == Store.num(club, "fid")) return album;
		}
		throw new ApiError(404, "No such album");
	}

	/** Keeps the call's uploaded file; answers the url it is served at. */
	private String saveFile(Call c) {
		String field = c.upload();
		String name = s.newId() + "-" + c.fileNames.get(field).replaceAll("[^A-Za-z0-9._-]", "_");
		s.files.put(name, c.files.get(field));
		return s.base + "/files/" + name;
	}

	// ---------------------------------------------------------------- club management

	private void management() {
		user("/fansclub/manage", c -> { // ClubApi.getClubManage: bean.ClubManageInfo
			JsonObject club = admin(c);
			JsonObject o = s.clubView(club, c.user);
			o.addProperty("jointype", Store.str(club, "jointype"));
			o.addProperty("apply_count", Store.array(club, "applicants").size());
			return o;
		});
		user("/fansclub/manage/edit_icon", c -> { // ClubManageActivity's icon upload
			JsonObject club = admin(c);
			club.addProperty("icon", saveFile(c));
			return club.get("icon");
		});
		user("/fansclub/manage/set_addition", c -> { // ClubSettingsApi.setJoinType
			admin(c).addProperty("jointype", c.need("jointype"));
			c.message = "Join mode saved";
			return null;
		});
		user("/fansclub/manage/edit_name", c -> { // ClubSettingsApi.editName
			JsonObject club = admin(c);
			club.addProperty("name", c.need("name"));
			return club.get("name");
		});
		user("/fansclub/manage/edit_description", c -> { // ClubSettingsApi.editDescription
			JsonObject club = admin(c);
			club.addProperty("desc", c.need("description"));
			return club.get("desc");
		});
		user("/fansclub/manage/edit_area", c -> { // ClubApi.editArea
			JsonObject club = admin(c);
			club.addProperty("area", (c.need("province") + " " + c.str("city")).trim());
			club.addProperty("province_id", c.num("province_id", 0));
			club.addProperty("city_id", c.num("city_id", 0));
			return club.get("area");
		});
		user("/fansclub/member/checkuserlist", c -> { // ClubApi.getCheckUsers: the join applications
			JsonObject club = admin(c);
			return clubUsers(page(users(Store.array(club, "applicants")), c, 20), club);
		});
		user("/fansclub/member/blacklist", c -> { // ClubApi.getBlacklist: the muted members
			JsonObject club = admin(c);
			return clubUsers(page(users(Store.array(club, "blacklist")), c, 20), club);
		});
		user("/fansclub/member/blacklist_cancle", c -> { // ClubApi.cancelBlacklist
			if (!Store.unlist(admin(c), "blacklist", c.num("vuid", 0))) throw new ApiError(404, "This user is not muted");
			c.message = "The ban is lifted";
			return null;
		});
		user("/fansclub/member/deleteuser", c -> { // ClubApi.removeMember: only a lower rank
			JsonObject club = admin(c);
			JsonObject member = Store.member(club, c.num("uid", 0));
			if (member == null) throw new ApiError(404, "No such member");
			if (Store.num(member, "level") <= Store.level(club, c.uid())) throw new ApiError(403, "You can't remove this member");
			Store.array(club, "members").remove(member);
			c.message = "Member removed";
			return null;
		});
		user("/fansclub/member/manageuser", c -> { // ClubApi.reviewMembers (pass|reject) / setManagers (addmanager|cancle)
			JsonObject club = admin(c);
			String op = c.need("op");
			boolean review = op.equals("pass") || op.equals("reject");
			if (!review && !op.equals("addmanager") && !op.equals("cancle")) throw new ApiError(422, "Unknown op");
			if (!review && Store.level(club, c.uid()) != 1) throw new ApiError(403, "Only the leader appoints managers");
			JsonArray failed = new JsonArray();
			for (int uid : c.uids()) {
				JsonObject member = Store.member(club, uid);
				JsonObject user = s.find("users", "uid", uid);
				if (review && user != null && Store.unlist(club, "applicants", uid)) {
					if (op.equals("pass")) addMember(club, user);
					s.message(uid, "group", c.uid(), op.equals("pass") ? "approved your application" : "declined your application", Store.num(club, "fid"), 0);
				} else if (!review && member != null && Store.num(member, "level") == (op.equals("cancle") ? 2 : 3)) {
					member.addProperty("level", op.equals("cancle") ? 3 : 2);
				} else {
					failed.add(uid);
				}
			}
			return wrap("failedids", failed);
		});
	}

	// ---------------------------------------------------------------- posts, parties, square

	private void posts() {
		open("/fansclub/feed", c -> { // ClubApi.getFeed: pinned (displayorder 1) and notices (2 and up) on the first page
			int fid = Store.num(club(c), "fid");
			JsonArray stick = new JsonArray();
			JsonArray notices = new JsonArray();
			List<JsonObject> rest = new ArrayList<>();
			for (JsonObject post : Store.newestFirst(s.table("posts"), "tid")) {
				if (Store.num(post, "fid") != fid) continue;
				int order = Store.num(post, "displayorder");
				if (order == 1) stick.add(s.postView(post));
				else if (order > 1) notices.add(s.postView(post));
				else rest.add(post);
			}
			boolean first = c.num("start_id", 0) <= 0 && c.num("last_id", 0) <= 0;
			JsonObject o = new JsonObject();
			o.add("postlist", posts(cursor(rest, "tid", c.num("start_id", 0), c.num("last_id", 0), size(c, 10))));
			o.add("sticklist", first ? stick : new JsonArray());
			o.add("noticelist", first ? notices : new JsonArray());
			return o;
		});
		open("/fansclub/activity", c -> { // ClubApi.getActivities, SquareApi.loadActivities(FirstPage): parties
			int fid = c.num("fid", 0);
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject post : parties()) if (fid <= 0 || Store.num(post, "fid") == fid) list.add(post);
			return posts(cursor(list, "tid", c.num("start_id", 0), c.num("last_id", 0), size(c, 10)));
		});
		open("/api/square", c -> { // SquareApi.loadSquare / loadSquareFirstPage: bean.SquarePage
			List<JsonObject> clubs = new ArrayList<>(s.table("clubs"));
			clubs.sort(Comparator.comparingInt((JsonObject club) -> Store.array(club, "members").size()).reversed());
			List<JsonObject> feed = new ArrayList<>();
			for (JsonObject post : Store.newestFirst(s.table("posts"), "tid")) if (!"4".equals(Store.str(post, "special"))) feed.add(post);
			JsonObject o = new JsonObject();
			o.add("hot_fansclub", clubs(clubs.subList(0, Math.min(23, clubs.size())), c.user));
			o.add("hot_inter", array(s.table("interactions")));
			o.add("hot_goods", array(s.table("goods")));
			o.add("hot_activity", posts(cursor(parties(), "tid", 0, 0, 3)));
			o.add("hot_feed", posts(page(feed, c, 8)));
			return o;
		});
		open("/api/hotfeed", c -> { // SquareApi.loadHotFeed: by likes and replies
			List<JsonObject> ranked = Store.newestFirst(s.table("posts"), "tid");
			ranked.sort(Comparator.comparingInt((JsonObject p) -> Store.num(p, "zan") + Store.num(p, "replies")).reversed());
			return posts(page(ranked, c, 10));
		});
		user("/api/misc/share", c -> { // ClubApi.shareFeed
			JsonObject post = s.find("posts", "tid", c.num("id", 0));
			if (post == null) throw new ApiError(404, "No such post");
			JsonObject share = new JsonObject();
			share.addProperty("uid", c.uid());
			share.addProperty("tid", Store.num(post, "tid"));
			share.addProperty("channelid", c.str("channelid"));
			share.addProperty("message", c.str("message"));
			s.table("shares").add(share);
			return wrap("gold", new JsonPrimitive(s.reward(c.user, "share")));
		});
		user("/api/post/newfeed", c -> newPost(c)); // ClubApi.postNewFeed
		user("/fansclub/activity/applylist", c -> { // ClubApi.getApplyList: status 1 waiting, 2 passed, else all
			JsonObject party = party(c);
			int status = c.num("status", 1);
			JsonArray uids = new JsonArray();
			for (JsonElement a : Store.array(party, "applicants")) {
				String state = Store.str(a.getAsJsonObject(), "status");
				if (status > 2 || state.equals(status == 1 ? "waiting" : "passed")) uids.add(a.getAsJsonObject().get("uid"));
			}
			JsonObject o = new JsonObject();
			o.add("memberlist", clubUsers(page(users(uids), c, 20), s.find("clubs", "fid", Store.num(party, "fid"))));
			o.addProperty("num", Store.array(party, "applicants").asList().stream()
					.filter(a -> "passed".equals(Store.str(a.getAsJsonObject(), "status"))).count());
			o.addProperty("total", Store.array(party, "applicants").size());
			o.addProperty("ismanager", partyManager(party, c.uid()) ? "1" : "0");
			return o;
		});
		user("/fansclub/activity/verified", c -> { // ClubApi.verifyActivityUsers
			JsonObject party = party(c);
			if (!partyManager(party, c.uid())) throw new ApiError(403, "Only the party's managers may do this");
			boolean pass = "pass".equals(c.need("op"));
			for (int uid : c.uids()) {
				JsonObject applicant = applicant(party, uid);
				if (applicant == null || !"waiting".equals(Store.str(applicant, "status"))) continue;
				if (pass) applicant.addProperty("status", "passed");
				else Store.array(party, "applicants").remove(applicant);
				s.message(uid, "activity", c.uid(), pass ? "approved your sign-up" : "declined your sign-up", Store.num(party, "fid"), Store.num(party, "tid"));
			}
			c.message = "Done";
			return null;
		});
	}

	/** A post, poll (special 1) or party (special 4, managers only) in a club the user joined. */
	private JsonElement newPost(Call c) {
		JsonObject club = club(c);
		int uid = c.uid();
		if (Store.level(club, uid) == 0) throw new ApiError(403, "Join the club to post");
		if (Store.listed(club, "blacklist", uid)) throw new ApiError(403, "You are muted in this club");
		String special = c.str("special").isEmpty() ? "0" : c.str("special");
		JsonObject post = new JsonObject();
		post.addProperty("tid", s.newId());
		post.addProperty("fid", Store.num(club, "fid"));
		post.addProperty("authorid", uid);
		post.addProperty("special", special);
		post.addProperty("subject", c.str("subject"));
		post.addProperty("message", c.str("message"));
		post.addProperty("dateline", Store.now());
		JsonArray images = new JsonArray();
		for (JsonElement file : json(c, "attach", "[]").getAsJsonArray()) images.add(url(file));
		post.add("images", images);
		if (!c.str("location").isEmpty()) post.addProperty("location", Store.str(json(c, "location", "{}").getAsJsonObject(), "location"));
		if (special.equals("1")) {
			JsonArray options = json(c, "polloption", "[]").getAsJsonArray();
			if (c.str("subject").isEmpty() || options.size() < 2) throw new ApiError(422, "A poll needs a title and two options");
			post.add("polloption", options);
			post.addProperty("maxchoices", c.num("maxchoices", 1));
			post.addProperty("expiration", c.num("expiration", 0));
		} else if (special.equals("4")) {
			if (Store.level(club, uid) > 2) throw new ApiError(403, "Only the club's managers create parties");
			for (String key : new String[] { "starttimefrom", "starttimeto", "expiration" }) post.addProperty(key, Long.parseLong(c.need(key)));
			post.addProperty("place", c.need("place"));
			post.addProperty("realname", c.str("realname"));
			post.addProperty("mobile", c.str("mobile"));
			post.addProperty("thumb", url(json(c, "cover", "{}")));
			post.addProperty("subject", c.need("subject"));
			post.add("applicants", new JsonArray());
		} else if (c.str("message").isEmpty() && images.size() == 0) {
			throw new ApiError(422, "Write something first");
		}
		s.table("posts").add(post);
		JsonObject o = new JsonObject();
		o.add("tid", post.get("tid"));
		o.addProperty("gold", s.reward(c.user, "post"));
		return o;
	}

	private static JsonElement json(Call c, String key, String otherwise) {
		try {
			return JsonParser.parseString(c.str(key).isEmpty() ? otherwise : c.str(key));
		} catch (RuntimeException e) {
			throw new ApiError(422, "Bad " + key);
		}
	}

	/** The url of an uploaded file as the app sends it back: its upload result, or the url itself. */
	private static String url(JsonElement file) {
		return file.isJsonObject() ? Store.str(file.getAsJsonObject(), "url") : file.getAsString();
	}

	private List<JsonObject> parties() {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject post : Store.newestFirst(s.table("posts"), "tid")) if ("4".equals(Store.str(post, "special"))) list.add(post);
		return list;
	}

	private JsonObject party(Call c) {
		JsonObject post = s.find("posts", "tid", c.num("tid", 0));
		if (post == null || !"4".equals(Store.str(post, "special"))) throw new ApiError(404, "No such party");
		return post;
	}

	private static JsonObject applicant(JsonObject post, int uid) {
		for (JsonElement a : Store.array(post, "applicants")) if (Store.num(a.getAsJsonObject(), "uid") == uid) return a.getAsJsonObject();
		return null;
	}

	private boolean partyManager(JsonObject party, int uid) {
		int level = Store.level(s.find("clubs", "fid", Store.num(party, "fid")), uid);
		return Store.num(party, "authorid") == uid || level == 1 || level == 2;
	}

	private List<JsonObject> authoredBy(int uid) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject post : s.table("posts")) if (Store.num(post, "authorid") == uid) list.add(post);
		return list;
	}

	// ---------------------------------------------------------------- helpers

	private JsonObject club(Call c) {
		JsonObject club = s.find("clubs", "fid", c.num("fid", 0));
		if (club == null) throw new ApiError(404, "No such club");
		return club;
	}

	/** The call's club, refused unless the user leads or manages it. */
	private JsonObject admin(Call c) {
		JsonObject club = club(c);
		int level = Store.level(club, c.uid());
		if (level != 1 && level != 2) throw new ApiError(403, "Only the club's managers may do this");
		return club;
	}

	private List<JsonObject> users(JsonArray uids) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement uid : uids) list.add(s.find("users", "uid", uid.getAsInt()));
		return list;
	}

	private JsonArray clubUsers(List<JsonObject> users, JsonObject club) {
		JsonArray array = new JsonArray();
		for (JsonObject user : users) array.add(s.clubUser(user, club));
		return array;
	}

	private JsonArray clubs(List<JsonObject> clubs, JsonObject user) {
		JsonArray array = new JsonArray();
		for (JsonObject club : clubs) array.add(s.clubView(club, user));
		return array;
	}

	private JsonArray posts(List<JsonObject> posts) {
		JsonArray array = new JsonArray();
		for (JsonObject post : posts) array.add(s.postView(post));
		return array;
	}

	private static JsonArray array(List<JsonObject> list) {
		JsonArray array = new JsonArray();
		for (JsonObject o : list) array.add(o);
		return array;
	}

	private static JsonObject wrap(String key, JsonElement value) {
		JsonObject o = new JsonObject();
		o.add(key, value);
		return o;
	}

	private static int size(Call c, int otherwise) {
		int size = c.num("pagesize", otherwise);
		return size > 0 ? size : otherwise;
	}

	/** Page "page" (from 1) of "pagesize" records. */
	private static <T> List<T> page(List<T> list, Call c, int otherwise) {
		int size = size(c, otherwise);
		int from = Math.min(list.size(), (Math.max(1, c.num("page", 1)) - 1) * size);
		return list.subList(from, Math.min(list.size(), from + size));
	}

	/** Up to size records of a newest-first list whose key is above newer and below older (when above 0). */
	private static List<JsonObject> cursor(List<JsonObject> newestFirst, String key, int newer, int older, int size) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject o : newestFirst) {
			int id = Store.num(o, key);
			if ((newer <= 0 || id > newer) && (older <= 0 || id < older) && list.size() < size) list.add(o);
		}
		return list;
	}
}
