/*
 * Shows short toasts through one cached Toast, so each call replaces the text of the same toast
 * instead of creating another.
 */
package com.common.lib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;
import com.common.lib.R;

/**
 * Toast 工具类
 */
public final class ToastUtils {

    /**
     * toast提示语
     */
    private static Toast toast;

    /**
     * 创建一个默认提示语提示语句
     */
    public static void showDefaultToast(Context ctx) {
        Toast toast = getToast(ctx);

        toast.setText(R.string.toast_default);
        toast.show();
    }

    /**
     * 创建一个自定义提示语句
     */
    public static void showToast(Context ctx, String message) {
        Toast toast = getToast(ctx);

        toast.setText(message);
        toast.show();
    }

    /**
     * 获取Toast
     */
    @SuppressLint("ShowToast")
    private static Toast getToast(Context ctx) {

        if (toast == null) {
            // Built from the application context so the static field does not hold on to the
            // calling Activity; every caller replaces the empty text.
            toast = Toast.makeText(ctx.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }

        toast.setDuration(Toast.LENGTH_SHORT);

        return toast;
    }
}
