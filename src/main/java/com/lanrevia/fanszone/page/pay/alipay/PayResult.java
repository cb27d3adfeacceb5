/*
 * Parses the SDK's raw result string into resultStatus, result and memo. The string is split on
 * ';' into key={value} segments. Known status codes map to messages. A parsing error is printed
 * and leaves unparsed fields null, and a null status makes both status checks return false.
 */
package com.lanrevia.fanszone.page.pay.alipay;

import android.text.TextUtils;

public final class PayResult {

    String resultStatus, result, memo;

    public PayResult(String rawResult) {

        try {
            String[] resArr = rawResult.split(";");
            for (String temp : resArr) {
                if (temp.startsWith("resultStatus")) {
                    resultStatus = extractValue(temp, "resultStatus");
                }
                if (temp.startsWith("result")) {
                    result = extractValue(temp, "result");
                }
                if (temp.startsWith("memo")) {
                    memo = extractValue(temp, "memo");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text between "key={" and the last '}' in the segment; e.g. "memo={ok}" with key
     * memo gives "ok".
     */
    private static String extractValue(String temp, String key) {
        key += "={";
        int start = temp.indexOf(key);
        return temp.substring(start + key.length(), temp.lastIndexOf("}"));
    }

    public final boolean isSuccess() {
        // TextUtils.equals returns false for a null status, so an unparsed result never counts as
        // success.
        return TextUtils.equals(resultStatus, "9000");
    }

    public final boolean isPending() {
        return TextUtils.equals(resultStatus, "8000");
    }

    public final String getMessage() {
        if (isSuccess()) {
            return "订单支付成功";
        } else if (isPending()) {
            return "正在处理中";
        } else if (TextUtils.equals(resultStatus, "4000")) {
            return "订单支付失败";
        } else if (TextUtils.equals(resultStatus, "6001")) {
            return "用户中途取消";
        } else if (TextUtils.equals(resultStatus, "6002")) {
            return "网络连接出错";
        } else {
            // Any other status, including null, gives an empty message.
            return "";
        }
    }

    @Override
    public final String toString() {
        // Rebuilds the key={value} format, in the order status, memo, result.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
