/*
 * Collects text fields and files, turns them into one multipart/form-data byte array, and posts it
 * from a background thread with HttpURLConnection. Every param part is written before any file
 * part, then the closing boundary. The body is built once, either by prepare or lazily in
 * doInBackground, and its length is declared to the connection before writing. doInBackground
 * hands a string to onPostExecute, where null stands for every kind of failure.
 */
package com.common.lib.upload;

import android.os.AsyncTask;

import com.common.lib.util.IoUtils;
import com.common.lib.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts its params and files to the url as one multipart/form-data request. The body of a 200
 * reply goes to {@link UploadCallback#onSuccess(String)}; any other outcome to onFailure, or to
 * onCancel once the task is cancelled.
 */
public class UploadAsyncTask extends AsyncTask<Void, Void, String> {
	/**
	 * The server splits the body on this marker, so it must not occur inside a value or a file.
	 * The same constant goes into the body and into the Content-Type header.
	 */
	private static final String BOUNDARY = "----UploadAsyncTaskBoundary7MA4YWxkTrZu0gW";
	private static final String LINE_END = "\r\n";

	private final String url;
	private final UploadCallback callback;
	/**
	 * Insertion-ordered, so parts go out in the order they were added. Adding a key again replaces
	 * its value but keeps its first position.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();
	/** Zero, the default, waits without a time limit. */
	private int connectTimeout;
	private int readTimeout;
	/**
	 * Stays null until built. A non-null body is reused as it is, so params or files added after
	 * prepare are not sent.
	 */
	private byte[] body;

	public UploadAsyncTask(String url, UploadCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	public final void addParam(String key, String value) {
		params.put(key, value);
	}

	public final void addParam(String key, int value) {
		addParam(key, String.valueOf(value));
	}

	/**
	 * Same as addFile: a File value becomes a file part, not a text field.
	 */
	public final void addParam(String key, File file) {
		addFile(key, file);
	}

	public final void addFile(String key, File file) {
		files.put(key, file);
	}

	public final void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public final void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	/**
	 * Builds the request body from the params and files added so far. The task does it itself when
	 * it runs, if this was not called; a file that can't be read then fails the upload.
	 */
	public final void prepare() {
		try {
			body = buildBody();
		} catch (IOException e) {
			LogUtils.warn("Upload", e.toString());
		}
	}

	private byte[] buildBody() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, String> param : params.entrySet()) {
			writeText(out, "--" + BOUNDARY + LINE_END + "Content-Disposition: form-data; name=\""
					+ param.getKey() + "\"" + LINE_END + LINE_END + param.getValue() + LINE_END);
		}
		byte[] buffer = new byte[8192];
		// Each file part is a header block, then the raw bytes copied in 8 KB chunks through the
		// same buffer, then a CRLF before the next boundary. The whole file is held in memory.
		for (Map.Entry<String, File> file : files.entrySet()) {
			writeText(out, "--" + BOUNDARY + LINE_END + "Content-Disposition: form-data; name=\""
					+ file.getKey() + "\"; filename=\"" + file.getValue().getName() + "\"" + LINE_END
					+ "Content-Type: application/octet-stream" + LINE_END + LINE_END);
			InputStream in = new FileInputStream(file.getValue());
			try {
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				IoUtils.closeQuietly(in);
			}
			writeText(out, LINE_END);
		}
		// The closing delimiter has two trailing dashes. It is written even with no params or
		// files, and then it is the whole body.
		writeText(out, "--" + BOUNDARY + "--" + LINE_END);
		return out.toByteArray();
	}

	private static void writeText(ByteArrayOutputStream out, String text) throws IOException {
		out.write(text.getBytes("UTF-8"));
	}

	@Override
	protected String doInBackground(Void... unused) {
		HttpURLConnection connection = null;
		try {
			if (body == null) {
				body = buildBody();
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			// The connection streams exactly body.length bytes without buffering them again, so
			// the write below must match this count.
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			// Any status other than 200 counts as failure, including other 2xx codes such as 201.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtils.warn("Upload", "status " + connection.getResponseCode() + " from " + url);
				return null;
			}
			return IoUtils.readString(connection.getInputStream());
		} catch (IOException e) {
			LogUtils.warn("Upload", e.toString());
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String response) {
		// Only null means failure, so a 200 reply with an empty body still goes to onSuccess.
		if (response != null) {
			callback.onSuccess(response);
		} else {
			callback.onFailure();
		}
	}

	@Override
	protected void onCancelled() {
		// AsyncTask calls this instead of onPostExecute once the task is cancelled, so only one
		// callback method fires per run.
		callback.onCancel();
	}
}
