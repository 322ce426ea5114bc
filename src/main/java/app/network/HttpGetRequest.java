/*
 * Sends an HTTPS GET and returns the status code and body text. buildQuery appends the params map
 * to the URL as key=value pairs. execute opens the connection with 10 second timeouts, adds every
 * entry of the headers map and reads the whole response as UTF-8. On every exit, failures
 * included, it closes the stream and the connection. The headers map starts empty, and nothing in
 * this class adds to it.
 */
package app.network;

import android.util.Log;

import http.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {

    public final String url;
    public final Map<String, String> params;
    public final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Keys and values are appended as they are, with no URL encoding, and a null value becomes
     * empty; the pair order follows the map's iteration order. Example: url "base?a=1" with params
     * b=2 and c=null yields "base?a=1&b=2&c=", and an empty map returns url unchanged.
     */
    public final String buildQuery(String url, Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            query.append(next.getKey()).append("=").append(next.getValue() != null ? next.getValue() : "");
        }
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            query.append("&").append(next.getKey()).append("=").append(next.getValue() != null ? next.getValue() : "");
        }
        String queryString = query.toString();
        if (queryString.isEmpty()) {
            return url;
        } else if (url.contains("?")) {
            return url + (!url.endsWith("&") ? ("&" + queryString) : queryString);
        } else {
            return url + "?" + queryString;
        }
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        try {
            String url = buildQuery(this.url, params);
            String message = "GET Request URL: " + url;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            URL requestUrl = new URL(url);
            // Because of this cast, a plain http URL fails here with ClassCastException, since its
            // connection is not an HttpsURLConnection.
            connection = (HttpsURLConnection) requestUrl.openConnection();

            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.connect();
            int responseCode = connection.getResponseCode();

            // getInputStream throws for error status codes, so those responses end in an
            // IOException instead of returning a body.
            inputStream = connection.getInputStream();
            String body = null;
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder builder = new StringBuilder();
                while (true) {
                    int read = reader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    builder.append(buffer, 0, read);
                }
                body = builder.toString();
            }
            return new HttpResponse(responseCode, body, 1);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
