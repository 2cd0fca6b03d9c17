// Replacement of the outside HTTP library, written here from the app's callers: the outcome of a
// request, succeeded when the server answered 2xx; get() is the reply body.
package com.yolanda.nohttp.rest;

public class Response<T> {
    private final boolean succeed;
    private final T body;

    Response(boolean succeed, T body) {
        this.succeed = succeed;
        this.body = body;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public T get() {
        return body;
    }
}
