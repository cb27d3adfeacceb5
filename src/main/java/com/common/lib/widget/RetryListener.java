/*
 * Callback run when the empty or error view is tapped.
 */
package com.common.lib.widget;

public interface RetryListener {
    public void onRetry();
}
