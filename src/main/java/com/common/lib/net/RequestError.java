package com.common.lib.net;

/**
 * An error that the api itself reports in its response; {@link Result#isApiError()} tells it apart
 * from network and parse errors.
 */
public class RequestError extends Exception {
}
