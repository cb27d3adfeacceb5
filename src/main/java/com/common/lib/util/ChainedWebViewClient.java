/*
 * Dispatches every WebViewClient callback it overrides first to primaryClient and then, in the
 * order they were added, to each client in clients, unless the primary set its handled flag during
 * that call. The flag is the only state the two classes share: the methods clear it, call the
 * primary, then read it. Void callbacks reach every secondary client in turn. The three callbacks
 * that return a value stop at the first non-null response or true result.
 */
package com.common.lib.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

/**
 * 先交给主WebViewClient处理，未标记处理时再依次分发给其他WebViewClient
 */
public class ChainedWebViewClient extends WebViewClient {

    /**
     * Every overridden callback dereferences this field, so it must hold a non-null client before
     * this object is attached to a WebView.
     */
    protected FlaggedWebViewClient primaryClient;

    /**
     * Secondary clients, consulted in insertion order and only when the primary leaves handled
     * false.
     */
    protected ArrayList<WebViewClient> clients = new ArrayList<>();

    /**
     * No duplicate check is made, so a client added twice receives every void callback twice.
     */
    public final void addClient(@NonNull WebViewClient client) {
        clients.add(client);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Cleared before the call so a true left over from an earlier callback cannot block this
        // one; a primary that sets it during the call keeps the event from the secondary clients.
        primaryClient.handled = false;
        primaryClient.doUpdateVisitedHistory(view, url, isReload);

        if (primaryClient.handled == false)
            for (WebViewClient client : clients)
                client.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        primaryClient.handled = false;
        primaryClient.onLoadResource(view, url);

        if (primaryClient.handled == false)
            for (WebViewClient client : clients)
                client.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        primaryClient.handled = false;
        primaryClient.onPageFinished(view, url);

        if (primaryClient.handled == false)
            for (WebViewClient client : clients)
                client.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        primaryClient.handled = false;
        primaryClient.onPageStarted(view, url, favicon);

        if (primaryClient.handled == false)
            for (WebViewClient client : clients)
                client.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        primaryClient.handled = false;
        primaryClient.onReceivedError(view, errorCode, description, failingUrl);

        if (primaryClient.handled == false)
            for (WebViewClient client : clients)
                client.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        primaryClient.handled = false;
        primaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);

        if (primaryClient.handled == false)
            for (WebViewClient client : clients)
                client.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        primaryClient.handled = false;
        primaryClient.onReceivedSslError(view, handler, error);

        if (primaryClient.handled == false)
            for (WebViewClient client : clients)
                client.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        primaryClient.handled = false;
        primaryClient.onScaleChanged(view, oldScale, newScale);

        if (primaryClient.handled == false)
            for (WebViewClient client : clients)
                client.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        primaryClient.handled = false;
        primaryClient.onUnhandledKeyEvent(view, event);

        if (primaryClient.handled == false)
            for (WebViewClient client : clients)
                client.onUnhandledKeyEvent(view, event);
    }

    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Below API 11 the whole chain is skipped and null is returned, which lets the WebView
        // load the resource itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            primaryClient.handled = false;
            WebResourceResponse response;

            response = primaryClient.shouldInterceptRequest(view, url);
            // A non-null response from the primary wins even when it left handled false, and no
            // other client is asked.
            if (response != null) return response;

            // If the primary set handled but returned null, the loop is skipped and null falls
            // through, so the WebView performs the request normally.
            if (primaryClient.handled == false)
                for (WebViewClient client : clients) {
                    response = client.shouldInterceptRequest(view, url);
                    if (response != null) return response;
                }
        }

        return null;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        primaryClient.handled = false;

        // A true result means the host consumes the key event; the first client to return true
        // ends the chain.
        if (primaryClient.shouldOverrideKeyEvent(view, event)) return true;

        if (primaryClient.handled == false)
            for (WebViewClient client : clients)
                if (client.shouldOverrideKeyEvent(view, event))
                    return true;

        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        primaryClient.handled = false;

        // Example: if the primary returns false after setting handled, no other client is asked
        // and false lets the WebView load url. With handled left false, the first secondary client
        // that returns true stops the loop before any later client.
        if (primaryClient.shouldOverrideUrlLoading(view, url)) return true;

        if (primaryClient.handled == false)
            for (WebViewClient client : clients)
                if (client.shouldOverrideUrlLoading(view, url))
                    return true;

        return false;
    }

}
