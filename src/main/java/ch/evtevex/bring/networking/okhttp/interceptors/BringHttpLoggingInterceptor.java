/*
 * Logs each HTTP exchange passing through an OkHttp chain to Timber under the OkHttp tag, in as
 * much detail as the level field asks for. intercept logs the request, proceeds, then logs status
 * and elapsed time, with logHeaders, limit and charset serving both halves.
 */
package ch.evtevex.bring.networking.okhttp.interceptors;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import timber.log.Timber;

/**
 * Logs requests and responses through Timber. The level is a plain field so callers can switch it
 * after construction; a body is logged at most up to maxBodyLength characters (0 = no limit).
 */
public class BringHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        /** No logs. */
        NONE,
        /** Request and response lines. */
        BASIC,
        /** Request and response lines and their headers. */
        HEADERS,
        /** Request and response lines, headers and bodies. */
        BODY
    }

    public Level level = Level.NONE;

    private final int maxBodyLength;

    public BringHttpLoggingInterceptor() {
        this(0);
    }

    public BringHttpLoggingInterceptor(int maxBodyLength) {
        this.maxBodyLength = maxBodyLength;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Reading the public field once keeps a single call consistent even if the level is
        // changed while the request runs.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        RequestBody requestBody = request.body();
        // The byte count is shown only at BASIC, since higher levels print the headers instead;
        // contentLength is -1 when the length is unknown.
        log("--> " + request.method() + ' ' + request.url()
                + (requestBody != null && !logHeaders ? " (" + requestBody.contentLength() + "-byte body)" : ""));
        if (logHeaders) {
            logHeaders(request.headers());
            // Duplex and one-shot bodies are skipped because writing them into the buffer would
            // use up the only transmission they allow.
            if (logBody && requestBody != null && !requestBody.isDuplex() && !requestBody.isOneShot()) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                log(limit(buffer.readString(charset(requestBody.contentType()))));
            }
            log("--> END " + request.method());
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // The time covers the rest of the chain, network and later interceptors included, but not
        // the request logging above.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        log("<-- " + response.code() + (response.message().isEmpty() ? "" : " " + response.message())
                + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
            ResponseBody responseBody = response.body();
            if (logBody && responseBody != null) {
                // Reading from a peeked source keeps the body readable for the caller.
                BufferedSource source = responseBody.source();
                // The whole body is buffered in memory; logging reads a clone, so the source's own
                // bytes stay unread.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer().clone();
                log(limit(buffer.readString(charset(responseBody.contentType()))));
            }
            log("<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private String limit(String body) {
        // With maxBodyLength 10, a 25-character body becomes its first 10 characters plus the
        // ellipsis; 0 or a negative value leaves every body whole.
        if (maxBodyLength > 0 && body.length() > maxBodyLength) {
            return body.substring(0, maxBodyLength) + "…";
        }
        return body;
    }

    private static Charset charset(MediaType contentType) {
        // A missing content type, or one without a charset, falls back to UTF-8.
        Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : null;
        return charset != null ? charset : StandardCharsets.UTF_8;
    }

    private static void log(String message) {
        Timber.tag("OkHttp").d(message);
    }
}
