/*
 * Blocking HTTP helper: get and postJson both go through execute. It opens an HttpURLConnection
 * with 15 s connect and read timeouts, writes a UTF-8 JSON body when there is one, and reads the
 * whole reply as UTF-8 text. I/O failures don't throw: an error status yields a Response carrying
 * an error message, and an IOException yields code -1, a null body and the exception text.
 */
package com.mirinix.geocampaignframework.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The framework's small HTTP client (GET and JSON POST), blocking: call it off the main thread.
 */
public class HttpClient {

    private static final int TIMEOUT_MS = 15000;

    public Response get(String url) {
        return execute(url, "GET", null);
    }

    public Response postJson(String url, String json) {
        return execute(url, "POST", json);
    }

    private Response execute(String url, String method, String json) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // For a status of 400 or more, getInputStream throws, so the error stream is read
            // instead; that stream can be null, which gives an empty body.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in != null ? read(in) : "";
            // Example: a 404 with body {} gives code 404, body {} and error "HTTP 404: {}"; an
            // unfollowed 3xx has no error message yet isSuccessful is false.
            return new Response(code, body, code < 400 ? null : "HTTP " + code + ": " + body);
        } catch (IOException e) {
            return new Response(-1, null, e.toString());
        } finally {
            if (connection != null) {
                // Runs after both the normal return and the IOException path.
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public static class Response {
        private final int code;
        private final String body;
        private final String errorMessage;

        Response(int code, String body, String errorMessage) {
            this.code = code;
            this.body = body;
            this.errorMessage = errorMessage;
        }

        /**
         * Only 2xx counts, so code -1 from an IOException is never successful.
         */
        public boolean isSuccessful() {
            return code >= 200 && code < 300;
        }

        public int getCode() {
            return code;
        }

        public String getBody() {
            return body;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
