package com.xd.http;

/**
 * Hears the result of a request, on the main thread.
 */
public interface HttpCallback<T> {

    void onResult(HttpResult<T> result);
}
