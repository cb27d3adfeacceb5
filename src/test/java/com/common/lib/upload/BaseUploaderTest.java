/*
 * Checks that BaseUploader runs upload tasks through to SUCCEEDED or FAILED against a local HTTP
 * server whose replies can be made to fail. Each test builds a task from a temporary file and
 * hands it to the uploader. The test then pumps the main looper until the task reaches the
 * expected state. The anonymous uploader builds a real UploadAsyncTask aimed at the server and
 * turns the JSON reply into an UploadResult. The server's failuresLeft counter is shared between
 * the server thread and the test, which is why it is an AtomicInteger.
 */
package com.common.lib.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.common.lib.ui.BindingActivity;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tasks run through a {@link BaseUploader} against a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseUploaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	private String url;
	/** Replies 500 to this many uploads first, then 200 with the stored picture's url. */
	private final AtomicInteger failuresLeft = new AtomicInteger();
	private BaseUploader uploader;

	public static class Host extends BindingActivity {
	}

	@Before
	public void setUp() throws IOException {
		// Port 0 makes the system pick a free port, and the url below reads the port that was
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/upload", exchange -> {
			// The request body is read in full before the reply is sent, so the client's whole
			// multipart write is consumed.
			exchange.getRequestBody().readAllBytes();
			// Worked example: with failuresLeft at 1, the first upload sees 1 > 0 and gets 500,
			// leaving 0. The second sees 0 > 0, which is false, and gets 200. Later uploads see
			// negative values and keep getting 200.
			boolean fail = failuresLeft.getAndDecrement() > 0;
			// The same JSON body is sent with both statuses, so only the status decides whether an
			// upload fails.
			byte[] reply = "{\"url\":\"http://pictures/1.jpg\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(fail ? 500 : 200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
	}

	@After
	public void tearDown() {
		// Stops the worker thread, as the host's destruction does.
		uploader.cancelAll();
		server.stop(0);
	}

	@Before
	public void createUploader() {
		// The host activity is only built, not taken through setup, so it exists without having
		// run onCreate.
		BindingActivity host = Robolectric.buildActivity(Host.class).get();
		// The second argument is a lambda that takes a task and does nothing.
		uploader = new BaseUploader(host, task -> { }) {
			@Override
			protected UploadAsyncTask createUploadTask(Context context, File file,
					UploadCallback callback) {
				// url is read when each task is created, not when the uploader is built, so the
				// two @Before methods may run in either order.
				UploadAsyncTask upload = new UploadAsyncTask(url, callback);
				upload.addFile("uploadfile", file);
				return upload;
			}

			@Override
			protected UploadResult parseResult(String json) {
				// The uploaded picture's address is read from the reply's "url" field.
				String picture = JsonParser.parseString(json).getAsJsonObject().get("url").getAsString();
				// UploadResult is written as a lambda whose one method, used here as getUrl,
				// returns the parsed address.
				return () -> picture;
			}
		};
	}

	private static void runUntil(UploadTask task, TaskState state) throws InterruptedException {
		// The loop gives up after 10 seconds, and the assertion after it then reports the state
		// the task actually reached.
		long end = System.currentTimeMillis() + 10000;
		while (task.getState() != state && System.currentTimeMillis() < end) {
			// Idling the main looper runs whatever the worker has posted back to it, which is
			// where task states can change.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(state, task.getState());
	}

	/** A started task is uploaded by the worker and ends SUCCEEDED with the parsed result. */
	@Test
	public void startedTaskUploadsAndKeepsParsedResult() throws Exception {
		File picture = folder.newFile("a.jpg");
		UploadTask task = new UploadTask(picture.getPath());

		// start returns true when it accepts the task.
		assertTrue(uploader.start(task));
		runUntil(task, TaskState.SUCCEEDED);
		assertEquals("http://pictures/1.jpg", task.getResult().getUrl());
	}

	/** A failed upload marks its task FAILED; retry sends it again. */
	@Test
	public void failedTaskUploadsAgainOnRetry() throws Exception {
		// Only the first upload fails, so the retry is answered with 200.
		failuresLeft.set(1);
		UploadTask task = new UploadTask(folder.newFile("b.jpg").getPath());

		uploader.start(task);
		runUntil(task, TaskState.FAILED);
		// retry is called only after the task has reached FAILED.
		uploader.retry(task);
		runUntil(task, TaskState.SUCCEEDED);
		assertEquals("http://pictures/1.jpg", task.getResult().getUrl());
	}
}
