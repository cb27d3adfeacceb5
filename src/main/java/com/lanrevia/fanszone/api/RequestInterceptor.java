/*
 * Hooks the requests of one BaseRequest: beforeSend stamps each with client, signing and login
 * parameters, and onError turns a failed Result into a toast and log lines. The toast lives on the
 * shared api object and is created lazily, so later errors reuse one Toast and replace its text
 * rather than queueing several.
 */
package com.lanrevia.fanszone.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.common.lib.net.Request;
import com.common.lib.net.RequestHook;
import com.common.lib.net.Result;
import com.common.lib.util.LogUtils;
import com.common.lib.util.StringUtils;
import com.lanrevia.fanszone.AppInfo;
import com.lanrevia.fanszone.FZApplication;

final class RequestInterceptor implements RequestHook {
    final BaseRequest api;
    private final Context context;

    RequestInterceptor(BaseRequest api, Context app) {
        this.api = api;
        this.context = app;
    }

    @Override
    public void beforeSend(Request<?> request) {
        // The signature is the MD5 of the millisecond timestamp joined with the sign secret; the
        // timestamp string is computed once so the sent value matches the signed one.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = StringUtils.md5Hash(timestamp + BaseRequest.getSignSecret());
        request.addCommonParam("apptype", "2");
        request.addCommonParam("version", String.valueOf(AppInfo.versionCode));
        request.addCommonParam("timestamp", timestamp);
        request.addCommonParam("sign", sign);
        // The token is attached only while the application reports it valid; otherwise the request
        // carries no token.
        if (FZApplication.getInstance().isTokenValid()) {
            request.addCommonParam("token", FZApplication.getInstance().getLoginUser().getToken());
        }
        // Runs last so every common parameter above, token included, is in place before the
        // commit.
        request.commitParams();
    }

    @Override
    public void onError(Request<?> request, Result<?> result) {
        // Created on the first error with empty text; later calls only setText and show.
        if (this.api.toast == null) {
            this.api.toast = Toast.makeText(this.api.getContext(), "", Toast.LENGTH_SHORT);
        }
        CharSequence error = null;
        // Checks run in this order and the first match wins; an API error takes its text from
        // BaseRequest.resolveErrorMessage, and the cast relies on such results carrying an
        // ApiException.
        if (result.isApiError()) {
            ApiException e = (ApiException) result.getError();
            error = BaseRequest.resolveErrorMessage(this.api, request, e);
        } else if (result.isNoConnectionError()) {
            error = "网络未连接,请检查网络";
        } else if (result.isTimeoutError()) {
            error = "网络不给力,请重试";
        } else if (result.isNetworkError()) {
            error = "请求失败,请重试";
        } else if (result.isServerError()) {
            error = "服务端错误,请重试";
        } else if (result.isParseError()) {
            error = "数据解析失败,请重试";
        } else {
            error = "发生错误: " + result.getErrorMessage();
        }

        // Silent requests and empty messages skip the toast; the logging below runs either way.
        if (!request.isSilent() && !TextUtils.isEmpty(error)) {
            this.api.toast.setText(error);
            this.api.toast.show();
        }
        if (result.hasError()) {
            LogUtils.warn("NetRequestError", result.getErrorMessage());
            if (result.getError() instanceof VolleyError) {
                VolleyError e = (VolleyError) result.getError();
                if (e.getMessage() != null) {
                    LogUtils.warn("NetRequestError", e.getMessage());
                }
                if (e.networkResponse != null && e.networkResponse.data != null) {
                    // The raw response body is decoded with the platform default charset.
                    LogUtils.warn("NetRequestError", new String(e.networkResponse.data));
                }
            }
        }
    }
}
