package com.common.lib.http;

import com.common.lib.net.ResponseListener;

/**
 * The callback of a request made with {@link com.common.lib.net.HttpApi#toast}.
 */
public interface HttpCallback<T> extends ResponseListener<T> {
}
