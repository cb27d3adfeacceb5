package com.common.lib.net;

import com.android.volley.o;
import com.lanrevia.fanszone.api.ApiException;

/**
 * Indicated the class which implements this interface can parse the raw data from web server.
 *
 * @see NetRequest#execute(ResponseParser)
 */
public interface ResponseParser<T> {
	/**
	 * Parse the raw responded data to a POJO.
	 *
	 * @param body Responded raw data from server
	 * @return Parsed POJO
	 * @throws o parsing the result
	 */
	T parse(String body) throws o, ApiException, IllegalAccessException,
			InstantiationException;
}
