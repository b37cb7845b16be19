/*
 * Uploads all stored tracks to the tracking server in one gzip-compressed form POST and deletes
 * the uploaded ones after a successful response. flushTracks is static so CimTrackerEventClient
 * can call it directly, while onRunTask calls it with the extras of a scheduled task. TracksBody
 * streams the body as meta=<encoded JSON>&tracks=<encoded JSON array>. While writing, it stamps
 * first send attempts in the database and collects the database ids of the tracks it wrote. A
 * failed upload leaves the tracks stored for the next attempt.
 */
package com.mirinix.cimTracker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirinix.cimTracker.TracksDatabase.TrackList;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonWriter;
import com.brivitro.android.App;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.NoSuchElementException;

import javax.annotation.Nullable;
import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.UnrepeatableRequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CimTrackerTaskService extends GcmTaskService {
    public static final String TAG = "com.mirinix.cimTracker.TrackService";

    public static final String ARG_BRAND = "brand";
    public static final String ARG_TRACKING_BASE_URL = "trackingBaseUrl";
    public static final String ARG_UUID = "uuid";

    @Inject OkHttpClient okHttpClient;
    @Inject CimTrackerEventClient cimTrackerEventClient;

    @Override
    public void onCreate() {
        // Injection must happen before the fields are used in onInitializeTasks or onRunTask.
        App.injectService(this);

        super.onCreate();
    }

    @Override
    public void onInitializeTasks() {
        super.onInitializeTasks();

        // Reschedules the one-off upload task whenever GcmNetworkManager asks the service to
        // reinitialize its tasks.
        cimTrackerEventClient.submitEventsLater();
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        return flushTracks(this, taskParams.getExtras(), okHttpClient);
    }

    /**
     * Returns RESULT_FAILURE for missing extras, an empty URL or a non-successful response. It
     * returns RESULT_RESCHEDULE for I/O or serialization exceptions, and RESULT_SUCCESS for an
     * empty database or a successful upload.
     */
    static int flushTracks(Context context, final Bundle extras, OkHttpClient okHttpClient) {
        final int result;

        if (extras == null) {
            Timber.w("No Intent extras available, aborting...");
            return GcmNetworkManager.RESULT_FAILURE;
        }

        final String trackingBaseUrl = extras.getString(ARG_TRACKING_BASE_URL);
        final String brand = extras.getString(ARG_BRAND);
        final String uuid = extras.getString(ARG_UUID);

        if (TextUtils.isEmpty(trackingBaseUrl)) {
            Timber.w("No track url specified in settings, aborting...");
            return GcmNetworkManager.RESULT_FAILURE;
        }

        final TracksDatabase db = new TracksDatabase(context);
        TrackList tracks = db.readAllTracks();
        // An empty database counts as success, so no retry is scheduled.
        if (tracks.isEmpty()) {
            Timber.d("Skipping flushTracks : empty tracks database.");
            db.close();
            return GcmNetworkManager.RESULT_SUCCESS;
        }

        // The open database is handed to the body because writing the body updates send-attempt
        // timestamps.
        TracksBody body = new TracksBody(trackingBaseUrl, buildMetadataString(brand, uuid), db, tracks);
        Request request = body.getRequest();

        Response response = null;
        try {
            // execute is synchronous, and TracksBody.writeTo runs within this call.
            response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                result = GcmNetworkManager.RESULT_SUCCESS;
                // Only ids actually written are deleted, so tracks stored after readAllTracks stay
                // for the next flush.
                db.deleteTracks(body.getSentTracks());
            } else {
                // Tracks are kept; callers in CimTrackerEventClient schedule a later attempt.
                result = GcmNetworkManager.RESULT_FAILURE;
                Timber.w("Unsuccessful response code, aborting...");
            }

        } catch (IOException | JsonIOException | IllegalStateException | NoSuchElementException e) {
            Timber.w(e, "Failure to send tracks to server, rescheduling another go...");
            // The finally block still closes the database and any response before this value is
            // returned.
            return GcmNetworkManager.RESULT_RESCHEDULE;
        } finally{
            db.close();
            if (response != null) {
                response.close();
            }
        }

        if (result == GcmNetworkManager.RESULT_SUCCESS) {
            Timber.d("Successfully sent all tracks.");
        }

        return result;
    }

    /**
     * Gives e.g. {"model":"android","locale":"en_US","uuid":...,"brand":...}; putOpt leaves out a
     * null uuid or brand.
     */
    private static String buildMetadataString(String brand, String uuid) {
        JSONObject json = new JSONObject();

        try {
            json.put("model", "android");
            json.put("locale", Locale.getDefault().toString());
            json.putOpt("uuid", uuid);
            json.putOpt("brand", brand);
        } catch (JSONException e) {
            Timber.w(e, "Value not allowed in JSON object");
        }

        return json.toString();
    }

    /**
     * Automatically converts camelCaseFieldNames to under_scored_field_names
     */
    private static class LowerCaseFieldNamingStrategy implements FieldNamingStrategy {

        @Override
        public String translateName(Field field) {
            // Example: "firstSendAttempt" becomes "first_Send_Attempt", then "first_send_attempt".
            // A leading capital gets no underscore, and each capital in a run gets one, e.g.
            // "idURL" gives "id_u_r_l".
            final String name = field.getName();
            final StringBuilder builder = new StringBuilder();

            for (int i = 0, max = name.length(); i < max; ++i) {
                final char chr = name.charAt(i);

                if (Character.isUpperCase(chr)) {
                    if (builder.length() != 0) {
                        builder.append('_');
                    }
                }
                builder.append(chr);
            }

            // A fixed locale keeps the lowercasing independent of the device's default locale.
            return builder.toString().toLowerCase(Locale.GERMAN);
        }

    }

    /**
     * Automatically URL encodes the json string
     */
    private static class URLEncodingWriter extends FilterWriter {

        /**
         * Each write call encodes the text it receives with URLEncoder, which also turns spaces
         * into '+'.
         */
        private final Writer out;

        public URLEncodingWriter(Writer out) {
            super(out);
            this.out = out;
        }

        @Override
        public void write(int chr) throws IOException {
            // A single char is encoded on its own.
            out.write(URLEncoder.encode(String.valueOf((char) chr), "UTF-8"));
        }

        @Override
        public void write(char[] buf, int off, int len) throws IOException {
            out.write(URLEncoder.encode(String.valueOf(buf, off, len), "UTF-8"));
        }

        @Override
        public void write(String str, int off, int len) throws IOException {
            // Only the requested slice is encoded; str.substring(off, off + len) matches the
            // Writer contract.
            out.write(URLEncoder.encode(str.substring(off, off + len), "UTF-8"));
        }

    }

    /**
     * Marked unrepeatable so OkHttp does not replay it. Writing it changes the database and
     * sentTracks, and it streams from the track list.
     */
    private static class TracksBody extends RequestBody implements UnrepeatableRequestBody {
        private static final String CONTENT_ENCODING = "gzip";
        private static final String TRACK_MULTIPLE_URL = "/tracks/submit";
        private static final MediaType CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");
        private static final FieldNamingStrategy FIELD_NAMING_STRATEGY = new LowerCaseFieldNamingStrategy();

        private final String trackingBaseUrl;
        private final String metadata;
        private final TracksDatabase database;
        private final TrackList tracks;
        private final Gson gson;
        /**
         * One timestamp serves both the sent_at query parameter and every first-send-attempt stamp
         * in this upload.
         */
        private final Date now = new Date();
        /**
         * Database ids of the tracks written into the body; flushTracks deletes exactly these
         * after success.
         */
        private final Collection<Integer> sentTracks = new HashSet<>();

        private TracksBody(String trackingBaseUrl, String metadata, TracksDatabase database, TrackList tracks) {
            this.trackingBaseUrl = trackingBaseUrl;
            this.metadata = metadata;
            this.database = database;
            this.tracks = tracks;
            // serializeNulls makes null Track fields appear in the JSON as null instead of being
            // dropped.
            this.gson = new GsonBuilder()
                    .serializeNulls()
                    .setFieldNamingStrategy(FIELD_NAMING_STRATEGY)
                    .create();
        }

        public Request getRequest() {
            String url = this.trackingBaseUrl + TRACK_MULTIPLE_URL + "?" + "sent_at=" + now.getTime();
            // The header matches writeTo, which gzips the whole form body.
            return new Request.Builder()
                    .header("Content-Encoding", CONTENT_ENCODING)
                    .url(url)
                    .post(this)
                    .build();
        }

        public Collection<Integer> getSentTracks() {
            return sentTracks;
        }

        @Nullable
        @Override
        public MediaType contentType() {
            return CONTENT_TYPE;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
            writeMetadata(gzipSink);
            // Separates the two form fields meta and tracks.
            gzipSink.writeByte('&');
            writeTracks(gzipSink);
        }

        private void writeMetadata(BufferedSink sink) throws IOException {
            sink.writeUtf8("meta");
            sink.writeByte('=');
            // The metadata is encoded in one piece, unlike the tracks, which are encoded as they
            // stream.
            sink.writeUtf8(URLEncoder.encode(metadata, "UTF-8"));
        }

        private void writeTracks(BufferedSink sink) throws IOException {
            sink.writeUtf8("tracks");
            sink.writeByte('=');
            // The JSON is URL-encoded, turned into UTF-8 bytes and then gzipped, in that order.
            JsonWriter jsonWriter = new JsonWriter(new URLEncodingWriter(new OutputStreamWriter(sink.outputStream())));
            jsonWriter.beginArray();
            for (Track track : tracks) {
                // Runs before serialization, so the JSON already contains the first-send-attempt
                // time.
                rememberFirstAttempt(track);
                Timber.d("Track written: %s", track.toString());

                gson.toJson(track, Track.class, jsonWriter);

                // Added only after the track serialized without throwing.
                sentTracks.add(track.getDatabaseIdentifier());
            }
            jsonWriter.endArray();
            jsonWriter.flush();
            // Closing the writer chain also closes the gzip sink, which writes the gzip trailer;
            // without it the body would be truncated.
            jsonWriter.close();
        }

        private void rememberFirstAttempt(Track track) {
            // Only the first attempt is stamped; later retries keep the original time.
            if (track.getFirstSendAttempt()==null) {
                database.setTrackSendAttemptTimestamp(track, now.getTime());
                track.setFirstSendAttempt(now);
            }
        }
    }
}
