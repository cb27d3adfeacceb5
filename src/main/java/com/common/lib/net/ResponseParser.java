package com.common.lib.net;

import com.android.volley.ParseError;
import com.lanrevia.fanszone.api.ApiException;

/**
 * Indicated the class which implements this interface can parse the raw data from web server.
 *
 * @see Request#send(ResponseParser)
 */
public interface ResponseParser<T> {
	/**
	 * Parse the raw responded data to a POJO.
	 *
	 * @param body Responded raw data from server
	 * @return Parsed POJO
	 * @throws ParseError parsing the result
	 */
	T parse(String body) throws ParseError, ApiException, IllegalAccessException,
			InstantiationException;
}
