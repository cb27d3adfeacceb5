/*
 * WebChromeClient that must be built with a non-null FileChooserListener and declares three
 * openFileChooser overloads, each with an empty body. @Keep keeps the class from being removed or
 * renamed by code shrinking.
 */
package com.common.lib.util;

import android.net.Uri;
import android.support.annotation.Keep;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient对象，在外部的WebView进行设定对象，当WebView由于HTML代码中使用到input，触发文件提交时，调用此对象的相应对象。
 */
@Keep
public class GetFileWebChromeClient extends WebChromeClient {
    private FileChooserListener mListener;
    public GetFileWebChromeClient(FileChooserListener listener) {
        // A null listener fails at construction with IllegalArgumentException.
        if (listener == null)
            throw new IllegalArgumentException();
        this.mListener = listener;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                String capture) {
    }
}
