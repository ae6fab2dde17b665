package com.xd.http;

/**
 * Outcome of a request: the HTTP status (-1 when no answer came) and, for a 2xx answer, the body
 * parsed as T.
 */
public class HttpResult<T> {

    private final int code;
    private final T data;

    HttpResult(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public T getData() {
        return data;
    }
}
