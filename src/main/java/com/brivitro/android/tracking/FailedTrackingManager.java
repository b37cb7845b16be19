/*
 * Keeps a persistent queue of Tracking records and sends them to the server in batches. addAsync
 * writes a record on an IO thread and then notifies the listener. flushTracks first updates a
 * persisted attempt counter, dropping the head record once that counter hits the limit. It then
 * streams up to 500 queued records as one JSON array through TracksBody and, on an HTTP success,
 * removes exactly the number written. Adds, removals and the body's iteration all lock this
 * manager instance, so a batch being written never interleaves with a change to the queue.
 * flushTracks returns 0 when nothing is left to send and 1 when a retry is needed.
 */
package com.brivitro.android.tracking;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.brivitro.android.entity.Tracking;
import com.brivitro.android.misc.Settings;
import com.squareup.tape2.ObjectQueue;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.UnrepeatableRequestBody;

import okio.BufferedSink;

import timber.log.Timber;

public class FailedTrackingManager implements Iterable<Tracking> {

    /**
     * Caps the records sent in one request. With 1200 queued, three successful flushes send 500,
     * 500 and 200 records.
     */
    private static final int BATCH_SIZE = 500;
    public static final int MAX_TRACKING_FILE_CREATION_ATTEMPTS = 10;
    /**
     * Once the persisted counter reaches this value, every further flush drops the head record
     * before it sends.
     */
    public static final int MAX_TRACKING_SUBMISSION_ATTEMPTS = 10;
    private final OkHttpClient marktjagdIoOkHttpClient;
    private final Settings settings;
    private final ObjectQueue<Tracking> queue;
    private final OnSubmissionListener onSubmissionListener;
    private final String marktjagdIoBaseUri;

    public FailedTrackingManager(ObjectQueue<Tracking> queue, OkHttpClient marktjagdIoOkHttpClient, String marktjagdIoBaseUri, Settings settings, OnSubmissionListener onSubmissionListener) {
        this.marktjagdIoOkHttpClient = marktjagdIoOkHttpClient;
        this.settings = settings;
        this.queue = queue;
        this.onSubmissionListener = onSubmissionListener;
        this.marktjagdIoBaseUri = marktjagdIoBaseUri;
    }

    /**
     * Removes the first n records from the head of the queue. An IOException from the queue is
     * turned into an unchecked exception.
     */
    public synchronized void remove(int n) {
        try {
            queue.remove(n);
        } catch (IOException e) {
            throw new RuntimeException("Unable to remove n trackings", e);
        }
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    public int size() { return queue.size(); }

    @Override
    public Iterator<Tracking> iterator() {
        return queue.iterator();
    }

    /**
     * Returns 0 when the queue was already empty or a success emptied it. Returns 1 after a failed
     * request, an IOException, or a success that left records behind.
     */
    public int flushTracks() {
        if (!isEmpty()) {
            int result = 0;
            // This runs before every request, so each attempt counts until a later success resets
            // the counter.
            removeCorruptedTracking();

            TracksBody tracksBody = new TracksBody(this);
            Request request = new Request.Builder()
                .url(
                    HttpUrl.parse(marktjagdIoBaseUri)
                        .newBuilder()
                        .addPathSegment("trackings")
                        .addPathSegment("collection")
                    .build()
                )
                .post(tracksBody)
                .build();

            try (Response response = marktjagdIoOkHttpClient.newCall(request).execute()) {
                // The count is read after execute(), once writeTo has serialized the batch, so
                // only the records actually written leave the queue.
                int sentTracksCount = tracksBody.getSentTracksCount();
                if (response.isSuccessful()) {
                    // Removing the counted number, rather than clearing the queue, keeps any
                    // records added during the request. New records go to the tail, while the
                    // batch was taken from the head.
                    remove(sentTracksCount);
                    Timber.d("%d trackings were sent", sentTracksCount);
                    settings.increment("TRACKING_RETRY_SUCCESSFUL", sentTracksCount);
                    resetAttempts();
                    // Records beyond this batch remain, so the next run sends the following batch.
                    if (!queue.isEmpty()) {
                        result = 1;
                    }
                } else {
                    Timber.d("Failed to send trackings");
                    result = 1;
                }
            } catch (IOException e) {
                Timber.d(e, "Failed to send trackings");
                result = 1;
            }
            return result;
        }
        return 0;
    }

    /**
     * Worked trace: when the counter is 9 it becomes 10 and nothing is dropped. The next flush
     * sees 10, drops the head record and sets the counter to 9. If that flush also fails, the
     * following one moves 9 to 10 again. From then on, every second failed flush drops one record
     * until a success resets the counter to 0.
     */
    void removeCorruptedTracking() {
        int attempts = settings.getInt("TRACKING_SUBMISSION_ATTEMPTS");
        if (attempts >= MAX_TRACKING_SUBMISSION_ATTEMPTS) {
            remove();
            settings.increment("TRACKING_DROPPED");
            settings.setInt("TRACKING_SUBMISSION_ATTEMPTS", MAX_TRACKING_SUBMISSION_ATTEMPTS - 1);
        }
        else {
            settings.setInt("TRACKING_SUBMISSION_ATTEMPTS", attempts + 1);
        }
    }

    void resetAttempts() {
        settings.setInt("TRACKING_SUBMISSION_ATTEMPTS", 0);
    }

    private synchronized void remove() {
        try {
            queue.remove();
        } catch (IOException e) {
            throw new RuntimeException("Unable to remove a tracking", e);
        }
    }

    /**
     * Running add on Schedulers.io() keeps the caller's thread off the disk write.
     */
    public void addAsync(final Tracking tracking) {
        Completable.fromRunnable(() -> add(tracking))
            .subscribeOn(Schedulers.io())
            .subscribe();
    }

    /**
     * The listener is called only after a successful enqueue. When an IOException occurs, the
     * record is logged and not kept.
     */
    private synchronized void add(Tracking tracking) {
        try {
            queue.add(tracking);
            Timber.d("Tracking queued: %s", tracking.toString());
            onSubmissionListener.submitTrackings();
        } catch (IOException e) {
            Timber.d(e, "Failed to add a track to the queue");
        }
    }

    public interface OnSubmissionListener {
        void submitTrackings();
    }

    /**
     * A new body is built for each flush, so sentTracksCount starts at 0 for every request.
     * Implementing UnrepeatableRequestBody marks the body as one that OkHttp must not replay.
     */
    private static class TracksBody extends RequestBody implements UnrepeatableRequestBody {
        private final FailedTrackingManager failedTrackingManager;
        private static final MediaType JSON_CONTENT_TYPE = MediaType.parse("application/json; charset=utf-8");
        private int sentTracksCount = 0;

        public TracksBody(FailedTrackingManager failedTrackingManager) {
            this.failedTrackingManager = failedTrackingManager;
        }

        @Override
        public MediaType contentType() {
            return JSON_CONTENT_TYPE;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            JsonFactory factory = new JsonFactory();
            JsonGenerator generator = factory.createGenerator(sink.outputStream());
            generator.writeStartArray();

            // Holding the manager's monitor blocks add and both remove methods while the batch is
            // being serialized.
            synchronized (failedTrackingManager) {
                for (Tracking tracking : failedTrackingManager) {
                    Timber.d("Tracking sent: %s", tracking.toString());
                    LoganSquare.mapperFor(Tracking.class).serialize(tracking, generator, true);
                    sentTracksCount += 1;
                    // Stops after 500 records, even when more are queued.
                    if (sentTracksCount == BATCH_SIZE) {
                        break;
                    }
                }
            }
            generator.writeEndArray();
            generator.flush();
            generator.close();
        }

        public int getSentTracksCount() { return sentTracksCount; }
    }
}
