package com.lanrevia.fanszone.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.common.lib.net.ResponseListener;
import com.common.lib.net.Result;
import com.google.gson.Gson;
import com.lanrevia.fanszone.AppInfo;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.page.StartSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * The common params that RequestInterceptor adds to every request, read by a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestInterceptorTest {
	private HttpServer server;
	/**
	 * Written on the server's handler thread and read on the test thread after the wait, so it is
	 * volatile.
	 */
	private volatile String query;
	private FZApplication app;

	/** An api whose only call sends a GET to the given url. */
	static final class EchoApi extends BaseRequest {
		EchoApi(Context context) {
			super(context);
		}

		void get(String url, ResponseListener<String> listener) {
			request(0, url, listener).send(null);
		}
	}

	@Before
	public void setUp() throws Exception {
		app = TestApp.restart();
		// Port 0 lets the system pick a free port, and send() reads it back from getAddress().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			query = exchange.getRequestURI().getRawQuery();
			// A length of -1 sends the 200 with no body, so the client may report either success
			// or failure; send() treats both as done.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private Map<String, String> send() throws Exception {
		// Cleared so that a query left by an earlier send cannot pass for this one's.
		query = null;
		// A one-element array, because the anonymous listener can only capture effectively final
		// locals.
		final boolean[] done = new boolean[1];
		new EchoApi(app).get("http://127.0.0.1:" + server.getAddress().getPort() + "/x",
				new ResponseListener<String>() {
					@Override
					public void onSuccess(Result<String> result) {
						done[0] = true;
					}

					@Override
					public void onFailure(Result<String> result) {
						done[0] = true;
					}
				});
		StartSupport.waitFor("the answer", () -> done[0]);
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			// eq > 0 skips pieces with no '=' or with an empty key; for "a=1&b" only a is kept,
			// mapped to "1".
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private void signIn(long tokenEndTime) {
		// token_endtime is in seconds, the same unit as the now computed in
		// sendsTokenOnlyWhileValid.
		app.onUserChanged(app, new Gson().fromJson("{\"uid\":\"3\",\"token\":\"tok3\",\"token_endtime\":"
				+ tokenEndTime + "}", LoginUser.class));
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		// As a positive BigInteger the digest loses its leading zero bytes, so %032x pads it back
		// to 32 hex digits; a digest starting 0x0a prints as "0a…", not "a…".
		return String.format("%032x", new BigInteger(1, digest));
	}

	/** apptype, version, timestamp and sign = md5(timestamp + secret) go with every request. */
	@Test
	public void signsEveryRequest() throws Exception {
		Map<String, String> params = send();

		assertEquals("2", params.get("apptype"));
		assertEquals(String.valueOf(AppInfo.versionCode), params.get("version"));
		assertEquals(md5(params.get("timestamp") + "SIGN_SECRET"), params.get("sign"));
		// Holds only because setUp restarted the application with no signed-in user.
		assertFalse(params.containsKey("token"));
	}

	/** The token goes only while the login's end time is ahead. */
	@Test
	public void sendsTokenOnlyWhileValid() throws Exception {
		long now = System.currentTimeMillis() / 1000L;
		signIn(now + 60);
		assertEquals("tok3", send().get("token"));

		// An end time one second past, for example 999 when now is 1000, must drop the token.
		signIn(now - 1);
		assertFalse(send().containsKey("token"));
	}
}
