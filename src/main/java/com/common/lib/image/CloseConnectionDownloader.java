package com.common.lib.image;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class CloseConnectionDownloader extends com.b.a.b.d.a_2 {
	public CloseConnectionDownloader(Context context) {
		super(context);
	}

	@Override
	protected final HttpURLConnection a(String url, Object extra) throws IOException {
		HttpURLConnection connection = super.a(url, extra);
		// Only API levels 14 to 17 inclusive get the "Connection: close" header. Other levels keep
		// the connection as super.a returned it.
		if (Build.VERSION.SDK_INT > 13 && Build.VERSION.SDK_INT < 18)
			connection.setRequestProperty("Connection", "close");

		return connection;
	}
}
