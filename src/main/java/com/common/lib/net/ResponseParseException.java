package com.common.lib.net;

import com.android.volley.VolleyError;

/**
 * Indicate the error happened when parsing responded data from server. The error may be thrown in
 * {@link com.common.lib.net.ResponseParser#parse(String)}
 */
public class ResponseParseException extends VolleyError {

}
