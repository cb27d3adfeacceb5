/*
 * Global-layout listener that runs isReady on each layout pass of its view. Once isReady returns
 * true, it unregisters itself and drops the view so it never checks again. The view field is
 * filled in by ViewUtils.addOneShotLayoutListener before registration.
 */
package com.common.lib.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 控件view加载监测事件
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public abstract class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        View view;

        public abstract boolean isReady(View view);

        @SuppressLint("WrongCall")
        @Override
        public final void onGlobalLayout() {
            if (view != null && view.getViewTreeObserver() != null) {
                if (isReady(view)) {
                    // removeOnGlobalLayoutListener exists from API 16; older releases only have
                    // the deprecated removeGlobalOnLayoutListener.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    view = null;
                }
            }
        }
    }
