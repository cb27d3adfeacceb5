/*
 * Starts a JDK HttpServer on a free local port with three paths: /echo returns the method, raw
 * query and body it received, /fail answers 500, and /slow blocks until the latch is released. A
 * TestApi built on HttpApi carries a hook that adds a token param to every request and records
 * each error result. Tests send through api.toast and api.request, then pump the main looper with
 * loopUntil, since results are delivered there. They check parsed data, error kinds and paused
 * delivery. tearDown releases the latch before stopping the server, so no /slow handler is left
 * waiting.
 */
package com.common.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.Request.Method;
import com.common.lib.http.HttpRequest;
import com.google.gson.JsonParser;
import com.lanrevia.fanszone.api.ApiException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Requests made through {@link HttpApi} against a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpApiTest {
	private HttpServer server;
	private String host;
	/**
	 * Counted down only in tearDown, so /slow holds its reply for the whole test, long enough for
	 * the client to time out.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	/**
	 * Every error result the hook is told of, in arrival order; requests that succeed add nothing.
	 */
	private final List<Result<?>> hookErrors = new ArrayList<Result<?>>();
	private TestApi api;

	/** Parses the server's {"got": ...} reply. */
	private static final ResponseParser<String> GOT = new ResponseParser<String>() {
		@Override
		public String parse(String body) {
			// Reads the "got" member as a string; a body that is not a JSON object with that
			// member throws here.
			return JsonParser.parseString(body).getAsJsonObject().get("got").getAsString();
		}
	};

	static final class TestApi extends HttpApi {
		TestApi(RequestHook hook) {
			super(RuntimeEnvironment.getApplication());
			// The hook is added as an interceptor, so it sees every request this api sends.
			addInterceptor(hook);
		}
	}

	/** Records what a ResponseListener is told. */
	static final class Listener<T> implements ResultListener<T> {
		Result<T> result;
		/**
		 * Set only by onSuccess, so after a failure it stays false while result still holds the
		 * failed Result.
		 */
		boolean success;

		@Override
		public void onSuccess(Result<T> result) {
			this.result = result;
			success = true;
		}

		@Override
		public void onFailure(Result<T> result) {
			this.result = result;
		}
	}

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system choose a free port, which is read back below for host; a backlog
		// of 0 takes the default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A cached pool, so a /slow handler blocked on the latch does not stop other paths from
		// answering.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/echo", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// For GET /echo?fid=7 with no body, got is "GET fid=7|"; a POST with only a form body
			// gives "POST |albumid=3...".
			String got = exchange.getRequestMethod() + " " + (query != null ? query : "") + "|" + body;
			reply(exchange, 200, "{\"got\":\"" + got + "\"}");
		});
		server.createContext("/fail", exchange -> reply(exchange, 500, "broken"));
		server.createContext("/slow", exchange -> {
			try {
				release.await();
			} catch (InterruptedException ignored) {
			}
			// Reached only after the latch is released in tearDown, by which time the client has
			// given up.
			reply(exchange, 200, "{}");
		});
		server.start();
		host = "http://127.0.0.1:" + server.getAddress().getPort();
		api = new TestApi(new RequestHook() {
			@Override
			public void beforeSend(Request<?> request) {
				request.addCommonParam("token", "t1");
				// The param is committed after it is added, so both the GET query and the POST
				// body checked below carry token=t1.
				request.commitParams();
			}

			@Override
			public void onError(Request<?> request, Result<?> result) {
				hookErrors.add(result);
			}
		});
	}

	@After
	public void tearDown() {
		release.countDown();
		// stop(0) closes at once, without waiting for open exchanges to finish.
		server.stop(0);
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// The length is given up front because each body is fully known; none of the replies here
		// is empty.
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		// Closing the response body ends the exchange.
		out.close();
	}

	/** Runs the main looper, where Volley delivers, until the condition holds or time is up. */
	private static void loopUntil(java.util.function.BooleanSupplier done, long timeoutMs)
			throws InterruptedException {
		// A wall-clock deadline, since Volley works on its own threads while this thread idles the
		// looper every 10 ms.
		long end = System.currentTimeMillis() + timeoutMs;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Checked once more after the loop, so running out of time fails with this message.
		assertTrue("nothing delivered in time", done.getAsBoolean());
	}

	/** A GET sends its params in the url, a POST in the body; both carry the hook's params. */
	@Test
	public void requestSendsParamsAndDeliversParsedResult() throws Exception {
		final AtomicReference<Result<String>> got = new AtomicReference<Result<String>>();
		// The GET goes through toast with a ResultCallback and the POST through request with a
		// Listener, so both entry points are covered.
		HttpRequest<String> get = api.toast(Method.GET, host + "/echo", new ResultCallback<String>() {
			@Override
			public void onResult(Result<String> result) {
				got.set(result);
			}
		});
		get.addParam("fid", 7);
		// The space is expected to be form-encoded as a plus, as checked below.
		get.addParam("name", "a b");
		get.setParser(GOT);
		Listener<String> post = new Listener<String>();
		Request<String> request = api.request(Method.POST, host + "/echo", post);
		request.addParam("albumid", 3L);
		request.send(GOT);

		loopUntil(() -> got.get() != null && post.result != null, 10000);
		assertFalse(got.get().hasError());
		String data = got.get().getData();
		assertTrue(data, data.startsWith("GET "));
		assertTrue(data, data.contains("fid=7") && data.contains("name=a+b") && data.contains("token=t1"));
		assertTrue(post.success);
		// "POST |" means the query part was empty, so the POST params travelled in the body.
		assertTrue(post.result.getData().startsWith("POST |"));
		assertTrue(post.result.getData().contains("albumid=3"));
		assertTrue(post.result.getData().contains("token=t1"));
		assertTrue(hookErrors.isEmpty());
	}

	/** Each failure reaches the hook and the callback's onFailure as its own kind of error. */
	@Test
	public void failuresReportTheirKind() throws Exception {
		int closedPort;
		// Binds a free port and closes it at once, leaving a port with nothing listening, so the
		// connection is refused.
		try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
			closedPort = socket.getLocalPort();
		}
		Listener<String> serverError = new Listener<String>();
		api.request(Method.GET, host + "/fail", serverError).send(GOT);
		Listener<String> noConnection = new Listener<String>();
		api.request(Method.GET, "http://127.0.0.1:" + closedPort + "/echo", noConnection).send(GOT);
		Listener<String> apiError = new Listener<String>();
		// The reply is a 200, but the parser throws ApiException, so the result becomes an api
		// error carrying the exception's message.
		api.request(Method.GET, host + "/echo", apiError).send(body -> {
			throw new ApiException(403, "no rights");
		});
		// The request's retry policy allows 20 s before it times out.
		Listener<String> timeout = new Listener<String>();
		api.request(Method.GET, host + "/slow", timeout).send(GOT);

		final List<Listener<String>> all = List.of(serverError, noConnection, apiError, timeout);
		// The 40 s limit is twice the 20 s timeout, so the slow request can time out well before
		// the deadline.
		loopUntil(() -> all.stream().allMatch(l -> l.result != null), 40000);
		for (Listener<String> listener : all) {
			assertFalse(listener.success);
			assertTrue(listener.result.hasError());
			assertNull(listener.result.getData());
		}
		// One hook call per failing request, so four in all.
		assertEquals(4, hookErrors.size());
		// kind joins every flag that holds, so matching a single name also shows that no other
		// flag was set.
		assertEquals("server", kind(serverError.result));
		assertEquals("broken", serverError.result.getRawBody());
		assertEquals("noConnection", kind(noConnection.result));
		assertEquals("api", kind(apiError.result));
		assertEquals("no rights", apiError.result.getErrorMessage());
		assertEquals("timeout", kind(timeout.result));
	}

	/** Every kind whose check holds, in the order the app's error hook asks. */
	private static String kind(Result<?> result) {
		List<String> kinds = new ArrayList<String>();
		if (result.isApiError()) kinds.add("api");
		if (result.isNoConnectionError()) kinds.add("noConnection");
		if (result.isTimeoutError()) kinds.add("timeout");
		if (result.isAuthError()) kinds.add("auth");
		if (result.isServerError()) kinds.add("server");
		if (result.isParseError()) kinds.add("parse");
		return String.join(",", kinds);
	}

	/** A paused request holds its result back until it is resumed. */
	@Test
	public void pausedRequestDeliversOnlyWhenResumed() throws Exception {
		Listener<String> listener = new Listener<String>();
		Request<String> request = api.request(Method.GET, host + "/fail", listener);
		request.setPaused(true);
		request.send(GOT);
		// The hook is told even while the request is paused, so a non-empty list marks that the
		// reply has arrived.
		loopUntil(() -> !hookErrors.isEmpty(), 10000);
		assertNull(listener.result);
		request.setPaused(false);
		// No looper idle happens between the two calls, so setPaused(false) must deliver the held
		// result itself.
		assertNotNull(listener.result);
		assertTrue(listener.result.isServerError());
	}
}
