/*
 * Carries a refusal's code up to BackendServer.answer.
 */
package com.lanrevia.fanszone.stub.server;

/**
 * A refusal of the backend replacement: answered as {"code":code,"message":message,"data":""}.
 */
final class ApiError extends RuntimeException {
	final int code;

	ApiError(int code, String message) {
		super(message);
		this.code = code;
	}
}
