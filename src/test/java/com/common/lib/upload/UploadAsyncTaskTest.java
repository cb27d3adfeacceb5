/*
 * Checks that UploadAsyncTask posts its params and files as one multipart/form-data body and
 * reports the outcome through UploadCallback. A local HttpServer records the request's
 * Content-Type and body. It answers 500 for any path ending in /broken and 200 otherwise. Callback
 * keeps the last outcome as a string, and runUntilDone pumps the main looper until that string is
 * set or 10 seconds pass.
 */
package com.common.lib.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * An {@link UploadAsyncTask} posting to a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadAsyncTaskTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	private String host;
	/**
	 * These fields are written on the server's thread and read on the test thread, so they are
	 * volatile.
	 */
	private volatile String contentType;
	private volatile String received;

	/** Records how the task ended. */
	static final class Callback implements UploadCallback {
		/**
		 * The outcome stays null until one of the three callbacks runs; runUntilDone waits on that
		 * null.
		 */
		String outcome;

		@Override
		public void onSuccess(String json) {
			outcome = "success " + json;
		}

		@Override
		public void onFailure() {
			outcome = "failure";
		}

		@Override
		public void onCancel() {
			outcome = "cancel";
		}
	}

	@Before
	public void setUp() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// HttpServer matches contexts by path prefix, so "/upload/broken" is also handled here.
		server.createContext("/upload", exchange -> {
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// Only the status differs between the two paths; the body is always the same JSON.
			int status = exchange.getRequestURI().getPath().endsWith("/broken") ? 500 : 200;
			byte[] reply = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
		host = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private static void runUntilDone(Callback callback) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// This loop does not assert anything itself; the caller checks the outcome, which is still
		// null if 10 seconds ran out.
		while (callback.outcome == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Params and the file go as parts of one multipart body; the reply reaches onSuccess. */
	@Test
	public void postsMultipartFileAndDeliversReply() throws Exception {
		File picture = folder.newFile("pic.jpg");
		Files.write(picture.toPath(), "picture-bytes".getBytes(StandardCharsets.UTF_8));
		Callback callback = new Callback();
		UploadAsyncTask task = new UploadAsyncTask(host + "/upload", callback);
		// addParam takes both a number and a File. The expected body shows the number as a plain
		// text part and the File as a file part carrying its file name.
		task.addParam("fid", 12);
		task.addParam("uploadfile", picture);
		task.prepare();
		task.execute();
		runUntilDone(callback);

		assertEquals("success {\"code\":200}", callback.outcome);
		assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
		// The boundary is everything after the first '=' in "multipart/form-data; boundary=...".
		String boundary = contentType.substring(contentType.indexOf('=') + 1);
		// Each text part is expected as the boundary line, a Content-Disposition header with the
		// name, a blank line, the value and CRLF.
		assertTrue(received, received.contains("--" + boundary + "\r\nContent-Disposition: form-data; "
				+ "name=\"fid\"\r\n\r\n12\r\n"));
		assertTrue(received, received.contains("name=\"uploadfile\"; filename=\"pic.jpg\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\npicture-bytes\r\n"));
		// The body must end with the closing boundary, which is the boundary plus "--".
		assertTrue(received, received.endsWith("--" + boundary + "--\r\n"));
	}

	/** A reply other than 200, or a file that can't be read, ends in onFailure. */
	@Test
	public void failedUploadsReachOnFailure() throws Exception {
		File picture = folder.newFile("pic.jpg");
		Callback serverError = new Callback();
		UploadAsyncTask task = new UploadAsyncTask(host + "/upload/broken", serverError);
		// newFile creates an empty file, so here only the 500 status can cause the failure.
		task.addFile("useravatar", picture);
		task.execute();
		runUntilDone(serverError);
		assertEquals("failure", serverError.outcome);

		Callback missingFile = new Callback();
		task = new UploadAsyncTask(host + "/upload", missingFile);
		// gone.jpg is never created, so reading it fails and the upload reports failure without
		// any status from the server.
		task.addFile("useravatar", new File(folder.getRoot(), "gone.jpg"));
		task.prepare();
		task.execute();
		runUntilDone(missingFile);
		assertEquals("failure", missingFile.outcome);
	}
}
