/*
 * WebViewClient carrying a handled flag that ChainedWebViewClient resets and reads around each
 * call.
 */
package com.common.lib.util;

import android.webkit.WebViewClient;

/**
 * 带有已处理标记的WebViewClient
 */
public class FlaggedWebViewClient extends WebViewClient {

    protected boolean handled;

}
