/*
 * Stand-in for the payment SDK's pay call (com.alipay.sdk.app), which can't be had here. Billing
 * stand-in: no cashier and no money move, so every order answers unpaid (status 6001, the payer
 * left without paying) unless a test's own call to setPaid says otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays one signed order and answers in the SDK's result format,
 * "resultStatus={...};memo={...};result={...}".
 */
public final class PayTask {
	private static volatile boolean paid;

	public PayTask(Activity activity) {
	}

	/** Only a test calls this: makes the following orders answer paid (status 9000). */
	public static void setPaid(boolean paid) {
		PayTask.paid = paid;
	}

	/**
	 * Answers at once here; the SDK's call blocks until its cashier closes.
	 */
	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={unpaid};result={}";
	}
}
