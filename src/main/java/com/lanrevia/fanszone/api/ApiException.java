package com.lanrevia.fanszone.api;

import com.common.lib.net.RequestError;

/**
 * An API failure that carries the server's code and message taken from a non-200 response.
 */
public final class ApiException extends RequestError {
	/** 错误代码 */
	private int code;
	/** 错误信息 */
	private String message;
	
	/** 
	  * 创建新实例
	  *
	  * @param code 错误代码
	  * @param message 错误信息 
	  */
	public ApiException(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	/**
	  * 获取错误代码
	  *
	  * @return 错误代码
	  */
	public final int getCode() {
		return code;
	}

	/**
	  * 获取错误信息
	  *
	  * @return 错误信息
	  */
	public final String getErrorMessage() {
		return message;
	}

	@Override
	public final String toString() {
		return message;
	}
}
