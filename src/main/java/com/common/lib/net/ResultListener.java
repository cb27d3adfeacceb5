package com.common.lib.net;

import com.common.lib.http.HttpCallback;

/**
 * A callback that both kinds of api method take: it is a {@link HttpCallback} and so a
 * {@link ResponseListener}.
 */
public interface ResultListener<T> extends HttpCallback<T> {
}
