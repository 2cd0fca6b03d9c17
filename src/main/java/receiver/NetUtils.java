/*
 * Performs a blocking HTTP GET with HttpURLConnection, encodes the parameter map into the query
 * string and reads the whole body back as UTF-8 text.
 */
package receiver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class NetUtils {

    /**
     * GET 请求（在子线程调用），参数拼到地址后面，返回响应内容；失败时抛出异常。
     */
    public static String sendByGet(String url, HashMap<String, Object> params) throws Exception {
        StringBuilder sb = new StringBuilder(url);
        if (params != null) {
            // Starts with '&' when url already has a query, so "a?x=1" plus {y:2} gives
            // "a?x=1&y=2"; otherwise the first pair opens with '?'.
            char sep = url.contains("?") ? '&' : '?';
            for (Map.Entry<String, Object> e : params.entrySet()) {
                sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                sep = '&';
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            // Any status other than 200, other 2xx codes included, throws with the code in its
            // message.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            // Runs after success and after every throw, so the connection is always released.
            conn.disconnect();
        }
    }
}
