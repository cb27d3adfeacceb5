package com.common.lib.net;

import com.common.lib.util.IoUtils;
import com.common.lib.util.LogUtils;

import java.io.InputStream;

/**
 * Runs on the request's Handler thread and mirrors NetResponseListener, but with no cache handling.
 */
final class MockResponseTask implements Runnable {
	final Request request;
	private final ResponseParser parser;

	/**
	 * @param request request instance
	 */
	MockResponseTask(Request request, ResponseParser parser) {
		this.request = request;
		this.parser = parser;
	}

	@Override
	public final void run() {
		LogUtils.debug("NetRequest", "start mock " + request.mockAssetPath);
		final Result result = new Result();
		InputStream is = null;
		String resp = null;
		try {
			is = request.context.getAssets().open(request.mockAssetPath);
			resp = IoUtils.readString(is);
		} catch (Exception e) {
			result.setException(e);
		} finally {
			IoUtils.closeQuietly(is);
		}

		// An exception here can only come from reading the asset, since nothing else has run yet.
		if (result.hasException()) {
			request.deliverError(result);
			return;
		}

		LogUtils.debug("NetResponse", "response: " + resp.toString());

		result.setRawBody(resp);
		if (parser != null) {
			try {
				result.setResult(parser.parse(resp));

			} catch (Exception e) {
				// Same rule as NetResponseListener: ResponseParseException is expected and is not
				// printed.
				if (LogUtils.getLevel() >= LogUtils.LEVEL_WARN && !(e instanceof
						ResponseParseException)) {
					e.printStackTrace();
				}
				result.setException(e);
				request.deliverError(result);
				return;
			}
		}

		request.deliver(result, true);
	}
}
