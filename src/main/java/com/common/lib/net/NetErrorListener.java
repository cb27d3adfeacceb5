package com.common.lib.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NetErrorListener implements Response.ErrorListener {
	final Request request;

	/**
	 * @param request request instance
	 */
	NetErrorListener(Request request) {
		this.request = request;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		Result result = new Result();
		result.setException(error);

		try {
			// Decoded with the platform default charset. Any failure while reading the response data
			// leaves the raw body null.
			result.setRawBody(new String(error.networkResponse.data));
		} catch (Exception ignore) {
		}

		request.deliverError(result);
	}
}
