// Replacement of the outside HTTP library, written here from the app's callers: a request with
// form parameters and headers, performed through HttpURLConnection. POST sends the parameters as a
// form-encoded UTF-8 body; GET appends them to the URL's query. The reply body is read as a String.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** A null value is sent as an empty string. */
    public void add(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public void add(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void addHeader(String key, String value) {
        headers.put(key, value == null ? "" : value);
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** Marks the request cancelled and aborts a connection in progress. */
    public void cancel() {
        canceled = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Performs the HTTP call on the calling thread and returns the reply. isSucceed() is false on
     * an IO failure, a non-2xx status or cancellation; get() is the body (null on IO failure).
     */
    @SuppressWarnings("unchecked")
    public Response<T> perform() {
        HttpURLConnection c = null;
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue(), "UTF-8"));
            }
            String target = url;
            if (method == RequestMethod.GET && form.length() > 0) {
                target += (url.contains("?") ? "&" : "?") + form;
            }
            if (canceled) return new Response<>(false, null);
            c = (HttpURLConnection) new URL(target).openConnection();
            connection = c;
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            c.setRequestMethod(method.name());
            for (Map.Entry<String, String> h : headers.entrySet()) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
            if (method == RequestMethod.POST) {
                byte[] body = form.toString().getBytes("UTF-8");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                c.setFixedLengthStreamingMode(body.length);
                OutputStream out = c.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
                in.close();
            }
            return new Response<>(code >= 200 && code < 300 && !canceled, (T) buf.toString("UTF-8"));
        } catch (IOException e) {
            return new Response<>(false, null);
        } finally {
            if (c != null) c.disconnect();
            connection = null;
        }
    }
}
