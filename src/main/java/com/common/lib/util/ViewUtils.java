/*
 * Small view helpers: fetching an activity's content frame and attaching a OneShotLayoutListener
 * to a view.
 */
package com.common.lib.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * View 工具
 */
public final class ViewUtils {

    /**
     * 获取根布局
     */
    public static ViewGroup getContentView(Activity activity) {
        return (ViewGroup) (activity.getWindow().findViewById(android.R.id.content));
    }

    /**
     * 监测View并添加布局事件
     */
    public static void addOneShotLayoutListener(View view, OneShotLayoutListener layoutListener) {
        // The view must be set before registering, since onGlobalLayout does nothing while view is
        // null.
        layoutListener.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

}
