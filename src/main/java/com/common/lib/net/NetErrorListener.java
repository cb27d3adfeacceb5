package com.common.lib.net;

import com.android.volley.ac;
import com.android.volley.w;

final class NetErrorListener implements w {
	final NetRequest request;

	/**
	 * @param request request instance
	 */
	NetErrorListener(NetRequest request) {
		this.request = request;
	}

	@Override
	public final void a(ac error) {
		Result result = new Result();
		result.setException(error);

		try {
			// Decoded with the platform default charset. Any failure while reading error.a.b
			// leaves the raw body null.
			result.setRawBody(new String(error.a.b));
		} catch (Exception ignore) {
		}

		request.deliverError(result);
	}
}
