package com.common.lib.image;

import android.content.Context;
import android.os.Build;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class CloseConnectionDownloader extends BaseImageDownloader {
	public CloseConnectionDownloader(Context context) {
		super(context);
	}

	@Override
	protected final HttpURLConnection createConnection(String url, Object extra) throws IOException {
		HttpURLConnection connection = super.createConnection(url, extra);
		// Only API levels 14 to 17 inclusive get the "Connection: close" header. Other levels keep
		// the connection as super.createConnection returned it.
		if (Build.VERSION.SDK_INT > 13 && Build.VERSION.SDK_INT < 18)
			connection.setRequestProperty("Connection", "close");

		return connection;
	}
}
