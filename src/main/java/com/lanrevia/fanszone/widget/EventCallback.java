package com.lanrevia.fanszone.widget;

/**
 * Generic event hook. The meaning of the event code and its parameters is set by whoever fires it.
 */
public interface EventCallback {
    public void onEvent(int event, Object... params);
}
