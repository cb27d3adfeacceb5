package com.lanrevia.fanszone.stub.server;

import com.google.gson.JsonObject;

/**
 * The web pages the app opens by path on the API or web host (rankings, club introduction, news,
 * post details, shop ...): a plain HTML page that names the page, shows the post, club or user its
 * params point at (a news page's tid is the news item's), and offers the calls of the app's JS
 * bridge ("Android"). It sets the title (the post's, news item's or club's, else the path) through
 * the bridge and is long enough for the app's body-length check to end its load timeout.
 */
final class Pages {
	private Pages() {
	}

	static String page(Store store, String path, Call c) {
		StringBuilder body = new StringBuilder();
		// a news page's tid is the news item's id
		JsonObject news = path.equals("/news/content") ? store.find("news", "id", c.num("tid", 0)) : null;
		JsonObject post = path.equals("/news/content") ? null : store.find("posts", "tid", c.num("tid", 0));
		JsonObject club = store.find("clubs", "fid", c.num("fid", 0));
		JsonObject user = store.find("users", "uid", c.num("uid", 0));
		if (post != null) {
			JsonObject author = store.find("users", "uid", Store.num(post, "authorid"));
			body.append("<h2>").append(html(Store.str(post, "subject"))).append("</h2><p>").append(html(Store.str(post, "message")))
					.append("</p>").append(button("By " + Store.str(author, "nick_name"), "NativeOtherMemberInfo(" + Store.num(author, "uid") + ")"));
			if ("4".equals(Store.str(post, "special"))) {
				int tid = Store.num(post, "tid");
				body.append(button("Applicants", "NativeUnauditedActivityMembers(" + tid + ",1)"))
						.append(button("Passed", "NativeUnauditedActivityMembers(" + tid + ",2)"))
						.append(button("Sign-ups", "NativeUnauditedActivityMembers(" + tid + ",3)"))
						.append(button("Sign-up progress", "NativeUnauditedActivityMembers(" + tid + ",4)"));
			}
			body.append(button("Refresh the post lists", "NativeThreadUpdate()"));
		}
		if (news != null) {
			body.append("<h2>").append(html(Store.str(news, "content"))).append("</h2><p>").append(html(Store.str(news, "source_account")))
					.append("</p>");
		}
		if (club != null) {
			body.append("<h2>").append(html(Store.str(club, "name"))).append("</h2><p>").append(html(Store.str(club, "desc"))).append("</p>");
		}
		if (user != null) {
			body.append(button(Store.str(user, "nick_name"), "NativeOtherMemberInfo(" + Store.num(user, "uid") + ")"));
		}
		body.append("<p>").append(c.user == null ? button("Log in", "NativeLogin()") : "Signed in as " + html(Store.str(c.user, "nick_name")))
				.append("</p>");
		// the page of a post (its subject, else its text), news item or club carries that item's title,
		// any other page its path
		String title = post != null ? Store.str(post, "subject") : news != null ? Store.str(news, "content") : Store.str(club, "name");
		if (title.isEmpty()) title = post != null ? Store.str(post, "message") : path;
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + html(title) + "</title></head><body><h1>" + html(path) + "</h1>"
				+ "<p>Page " + html(path) + " of the fan-club site, served by the backend replacement on this machine.</p>"
				+ body + "<p>" + button("Back", "NativeBack()") + button("Back and reload", "NativeBackAndReload()")
				+ button("Close", "NativeCancel()") + "</p>"
				+ "<script>if (window.Android && Android.NativeTitle) Android.NativeTitle(document.title);</script></body></html>";
	}

	private static String button(String text, String call) {
		return "<button onclick=\"if (window.Android) Android." + call + "\">" + html(text) + "</button> ";
	}

	private static String html(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
