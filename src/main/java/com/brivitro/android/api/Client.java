/*
 * Runs HTTP GET requests that return XML and parses each body into the model type T. getAll builds
 * the URL from the static base URI, the endpoint path mapped for the type, and the query
 * parameters sorted by name. It then enqueues an OkHttp call and returns a ClientCall that can
 * cancel it. GetCallback runs on an OkHttp background thread: it reads and closes the body, then
 * posts the parsed object or a ClientError to the main thread, so both listeners run on the UI
 * thread. setBaseUri must be called before any request.
 */
package com.brivitro.android.api;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.brivitro.android.App;
import com.brivitro.android.misc.Preconditions;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

public final class Client<T> {
    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String CONTENT_TYPE_XML = "application/xml";
    /**
     * Static and shared by every Client. It stays null until setBaseUri is called, and buildUrl
     * rejects requests until then.
     */
    private static Uri baseUri;
    private final OkHttpClient httpClient;
    private final Class<T> type;
    private final Serializer<T> serializer;
    private final ServiceEndpointMapper serviceEndpointMapper;

    public Client(Class<T> type, ServiceEndpointMapper serviceEndpointMapper) {
        this.type = type;
        this.serviceEndpointMapper = serviceEndpointMapper;
        serializer = new SimpleXmlSerializer<>(type);

        // newBuilder shares the app client's connection pool and dispatcher, while the API
        // interceptor is added only to this copy.
        httpClient = App.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(App.getInstance().getApiInterceptor())
                .build();
    }

    public static void setBaseUri(String baseUri) {
        Client.baseUri = Uri.parse(Preconditions.checkNotNull(baseUri));
    }

    private static void logUrl(String url) {
        Timber.v("Requesting URL: %s", url);
    }

    public ClientCall getAll(Listener<T> listener, ErrorListener errorListener, Parameter... parameters) {
        // A null id means the URL has no id segment.
        String url = buildUrl(null, parameters);

        return getByHref(url, listener, errorListener);
    }

    private ClientCall getByHref(String url, Listener<T> listener,
                                 ErrorListener errorListener) {
        logUrl(url);

        Request request = getRequestBuilder(url)
                .build();

        Call call = httpClient.newCall(request);
        // enqueue returns at once. GetCallback is invoked later on an OkHttp worker thread, and
        // OkHttp also calls its onFailure when the call is cancelled.
        call.enqueue(new GetCallback<>(serializer, listener, errorListener));

        return new ClientCall(call);
    }

    /**
     * Builds a URL to the target path.
     *
     * @param id null if id should not be part of the path, otherwise
     *           it will be appended as next path segment
     * @return String containing the resulting URL
     */
    private String buildUrl(Long id, Parameter[] parameters) {
        if (baseUri == null)
            throw new IllegalStateException("Base URL not set");

        Uri.Builder uriBuilder = baseUri.buildUpon();

        // appendEncodedPath adds the path without encoding it again, so the mapper must return a
        // path that is already URL-encoded.
        uriBuilder.appendEncodedPath(serviceEndpointMapper.getPathForModel(type));

        if (id != null)
            uriBuilder.appendEncodedPath(String.valueOf(id));

        if (parameters != null) {
            // Sorts the caller's varargs array in place, by parameter name. For example,
            // parameters passed as b then a are always appended as a then b, so the same set gives
            // the same URL.
            Arrays.sort(parameters);
            for (Parameter p : parameters)
                p.appendTo(uriBuilder);
        }

        return uriBuilder.build().toString();
    }

    private Request.Builder getRequestBuilder(String url) {
        return new Request.Builder()
                .url(url);
    }

    /**
     * Callback interface for delivering parsed objects sent by the server.
     *
     * @param <T> The type of object to parse
     */
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(ClientError error);
    }

    private static class ErrorRunnable implements Runnable {
        private final ErrorListener listener;
        private final Exception exception;

        public ErrorRunnable(ErrorListener listener, Exception exception) {
            this.listener = listener;
            this.exception = exception;
        }

        @Override
        public void run() {
            // The original exception becomes the cause of the ClientError.
            listener.onErrorResponse(new ClientError(exception));
        }
    }

    private static class GetCallback<S> implements Callback {
        private final Serializer<S> serializer;
        private final Listener<S> listener;
        private final ErrorListener errorListener;

        public GetCallback(Serializer<S> serializer, Listener<S> listener, ErrorListener errorListener) {
            this.serializer = serializer;
            this.listener = listener;
            this.errorListener = errorListener;
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // For a non-2xx response the body is closed first so the connection is released. The
            // failure then goes through the same main-thread path as network errors.
            if (!response.isSuccessful()) {
                response.body().close();
                onFailure(call, new IOException("Unexpected code " + response));
                return;
            }

            ResponseBody body = response.body();
            S object;
            try {
                // charStream decodes the body using the charset from the response's content type.
                object = serializer.read(body.charStream());
            } catch (Exception e) {
                onFailure(call, new IOException("Error decoding response", e));
                return;
            } finally {
                // The body is closed whether parsing succeeds or fails.
                body.close();
            }

            // Posting to the main looper makes the listener run on the UI thread and not on the
            // OkHttp worker.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ResponseRunnable<>(listener, object));
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ErrorRunnable(errorListener, e));
        }

        private static class ResponseRunnable<S> implements Runnable {
            private final Listener<S> listener;
            private final S object;

            public ResponseRunnable(Listener<S> listener, S object) {
                this.listener = listener;
                this.object = object;
            }

            @Override
            public void run() {
                listener.onResponse(object);
            }
        }
    }

    /**
     * An intermediate representation of a request parameter that can be used to compare instances by
     * name, e.g. to always insert them into the URL in the same order.
     */
    public static abstract class Parameter implements Comparable<Parameter> {
        /**
         * Compares by name only, so two parameters with the same name count as equal and keep
         * their given order under the stable Arrays.sort.
         */
        @Override
        public int compareTo(@NonNull Parameter another) {
            return getName().compareTo(another.getName());
        }

        /**
         * @return name of this parameter
         */
        public abstract String getName();

        /**
         * Appends itself to the provided URI builder.
         *
         * @param b URI builder
         */
        public abstract void appendTo(Uri.Builder b);
    }
}
