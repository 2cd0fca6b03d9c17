// Replacement of the outside HTTP library, written here from the app's callers: creates string
// requests and runs one synchronously on the calling thread. Needs no initialisation.
package com.yolanda.nohttp;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class NoHttp {

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }

    /** Performs the request on the calling thread (never the main thread). */
    public static <T> Response<T> startRequestSync(Request<T> request) {
        return request.perform();
    }
}
