/*
 * Each test drives one background path of the older app and then polls for its effect in
 * backend.legacy(), the requests log, the Robolectric notification and alarm shadows, or the
 * shadowed Mixpanel events. pump does the work: it idles the main looper, starts every recorded
 * started service and runs every work item RecordingJobScheduler captured, repeating until a round
 * starts nothing. await and pause call pump in a loop, and advance moves the looper clock first.
 * The backend starts once for the class and is published through a system property before the
 * first test. setUp empties every static shadow and recorder, so each test begins from the same
 * state.
 */
package com.brivitro.android.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.brivitro.android.App;
import com.brivitro.android.cim_notifications.FirebaseMessagingService;
import com.brivitro.android.entity.Trackable;
import com.brivitro.android.entity.Tracking;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.notifications.NotificationsActivity;
import com.brivitro.android.tracking.HeartbeatService;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.cim_geo.TimeAlarm;
import com.brivitro.android.favorites.FavoritesSyncService;
import com.brivitro.android.favorites.check.FavoritesCheckService;
import com.brivitro.android.misc.FavoritesManager;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.mirinix.cimTracker.Track;
import com.mirinix.cimTracker.TracksDatabase;
import com.mirinix.geocampaignframework.CheckExitFenceAlarmReceiver;
import com.mirinix.geocampaignframework.GeoCondition;
import com.mirinix.geocampaignframework.GeoFenceService;
import com.mirinix.geocampaignframework.internal.GeoConditionsRepository;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.mirinix.geocampaignframework.Geo;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubs.backend.BackendServer;
import stubs.backend.Router;

/**
 * The older version's background jobs, each started the way Android starts it, from
 * the module's manifest and component, against the backend stand-in. This test plays the device:
 * it runs the services that were started and the JobIntentService work that was enqueued (which
 * Robolectric only records), advances the clock for scheduled tasks, and stands in for the outside
 * hosts: Play services location and geofencing, the FCM token, Mixpanel's servers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {
        BackgroundJobsTest.ShadowLocationServices.class,
        BackgroundJobsTest.ShadowGeofencingEvent.class,
        BackgroundJobsTest.ShadowFirebaseInstanceId.class,
        BackgroundJobsTest.ShadowMixpanelAPI.class,
        BackgroundJobsTest.RecordingJobScheduler.class})
public class BackgroundJobsTest {

    // Device position used by the location shadows and the origin that condition() offsets its
    // fences from.
    private static final double ZURICH_HB_LAT = 47.3779;
    private static final double ZURICH_HB_LNG = 8.5403;

    private static BackendServer backend;
    /** Paths the backend refuses (503) while a test wants submissions to fail. */
    private static final List<String> refused = new CopyOnWriteArrayList<>();
    /** Requests the backend answered, as "METHOD path". */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    private App app;
    // Grows with each started service, so every onStartCommand receives a new start id.
    private int startId;
    // Every service pump has started, kept so that servicesDone can check whether they have
    // stopped themselves.
    private final List<Service> services = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        // Port 0 picks a free port. The tests rely on the app's requests arriving at the URL
        // published under Settings.BACKEND_URL_PROPERTY.
        backend = BackendServer.start(0);
        System.setProperty(Settings.BACKEND_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        // The guard on / sees every request first. It logs the request as METHOD path, answers 503
        // if the path contains any refused fragment, and otherwise returns null so the normal
        // routes answer.
        backend.router().guard("/", request -> {
            requests.add(request.method + " " + request.path);
            // The check is a substring match, so refusing /trackings also refuses
            // /trackings/collection.
            for (String path : refused) {
                if (request.path.contains(path)) {
                    return Router.Response.error(503, "refused by the test");
                }
            }
            return null;
        });
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(Settings.BACKEND_URL_PROPERTY);
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        // These recorders are static and outlive a test, so they are emptied before the app does
        // anything in the new test.
        refused.clear();
        requests.clear();
        RecordingJobScheduler.work.clear();
        ShadowLocationServices.reset();
        ShadowMixpanelAPI.events.clear();
        ShadowMixpanelAPI.flushed = 0;
        // One geo database helper per process: a new test is a new process.
        ReflectionHelpers.setStaticField(
                Class.forName("com.mirinix.geocampaignframework.internal.DatabaseOpenHelper"), "instance", null);
        // As the launcher does on every start: the remote settings release Mixpanel's client.
        app.getCimBackendComponent().getRemoteSettings().fetch();
    }

    /** One local broadcast manager per process (it keeps the first application): a new test is a new process. */
    @After
    public void releaseLocalBroadcastManager() {
        ReflectionHelpers.setStaticField(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null);
    }

    // ---- 1. notifications list ----

    @Test
    public void notificationsListLoadsOpensAndBadgesUnseen() {
        // Downloaded (e.g. after a push) while nobody looks: the launcher badge counts the unseen ones.
        ShadowBuild.setManufacturer("Sony");
        // The download runs in the background. await keeps pumping until the badge broadcast has
        // been sent.
        app.getCimBackendComponent().getNotificationsManager().requestNotifications();
        await("badge updated", () -> lastBroadcast("com.sonyericsson.home.action.UPDATE_BADGE") != null);
        assertTrue(requests.stream().anyMatch(r -> r.endsWith("/api/notifications")));
        String badge = lastBroadcast("com.sonyericsson.home.action.UPDATE_BADGE")
                .getStringExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE");

        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(com.brivitro.android.R.id.notifications);
        await("notifications listed", () -> list.getAdapter().getItemCount() > 0);
        // The badge has to match the number of listed notifications, so every downloaded
        // notification counted as unseen.
        assertEquals(String.valueOf(list.getAdapter().getItemCount()), badge);

        // Opening one: its link is shown (in-app route or the result display for it).
        list.measure(0, 0);
        // Robolectric lays nothing out by itself. Measuring and laying out at 1080 by 1920 creates
        // the view holder that findViewHolderForAdapterPosition returns for position 0.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click may start the next activity from posted work, so that work is run before the
        // started activity is read.
        pump();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("notification opened", opened);
        // toUri includes the intent's data and extras, so the check passes wherever the brochures
        // link sits in the intent.
        assertTrue(opened.toUri(0), opened.toUri(0).contains("brochures"));
    }

    // ---- 2. push ----

    @Test
    public void pushTokenIsRegisteredWithTheBackend() {
        // Set before the service is built, so the shadowed getInstanceId hands out the same token
        // that onNewToken receives.
        ShadowFirebaseInstanceId.token = "fcm-token-1";
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        // Registration happens off the test thread, so the backend's token list is polled.
        await("token registered", () -> backend.legacy().pushTokens().contains("fcm-token-1"));
        assertEquals("fcm-token-1", app.getSettings().getString("GCM_REGISTRATION_ID"));
    }

    @Test
    public void pushMessageShowsNotificationWithItsLinkAndDismissIsTracked() {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        // The link points at this backend's portal path, so brochure 4001 can be found again in
        // the intent that opens it.
        String link = "http://127.0.0.1:" + backend.port() + "/legacy/portal/brochures/4001";
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .addData("term", "push-7").addData("title", "Neu").addData("teaser", "Frische Angebote")
                .addData("url", link).build());
        // Lets any posted work finish, so the notification exists before the notification shadow
        // is read.
        pump();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        // getSavedIntent reads the intent wrapped in the PendingIntent without sending it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(link, open.getStringExtra("com.brivitro.android.TrackingUrl"));
        assertTrue(open.toUri(0), open.toUri(0).contains("4001"));
        // The Mixpanel shadow records event names only, so the check is by name.
        assertTrue(ShadowMixpanelAPI.tracked("push.notification.create"));

        // Swiped away: the delete intent reaches the receiver, which tracks the skip.
        Intent dismissed = shadowOf(notification.deleteIntent).getSavedIntent();
        // Sends the delete intent the way the system does when a notification is swiped away. pump
        // then runs the receiver and anything it starts.
        app.sendBroadcast(dismissed);
        pump();
        await("dismiss tracked", () -> ShadowMixpanelAPI.tracked("push.notification.skip"));
    }

    @Test
    public void twoPushMessagesEachOpenTheirOwnLink() {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        for (String page : new String[] {"a", "b"}) {
            service.onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("term", "push-" + page)
                    .addData("teaser", "Angebote").addData("url", "https://www.example.com/" + page).build());
        }
        pump();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The links are collected into a set, so the assertion needs two distinct entries: each
        // notification kept its own link extra rather than both carrying the same one.
        java.util.Set<String> links = new java.util.HashSet<>();
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            links.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("com.brivitro.android.TrackingUrl"));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("https://www.example.com/a", "https://www.example.com/b")), links);
    }

    // ---- 3. tracking ----

    @Test
    public void trackingsAreSentAndImpressionsInBatches() {
        TrackingManager tracking = app.getComponent().getTrackingManager();
        // Counts are taken relative to this value because the backend keeps trackings from earlier
        // tests in the class.
        int before = backend.legacy().trackings().size();
        tracking.trackLead(offer(4001), "test", android.net.Uri.parse("https://example.org/lead"));
        await("lead sent", () -> backend.legacy().trackings().size() == before + 1);

        // Ten impressions match the batch size checked in impressionsAreSubmittedInBatchesOfTen,
        // so they go out together.
        for (int i = 0; i < 10; i++) {
            tracking.trackImpression(offer(5000 + i), "grid");
        }
        await("impressions sent as one batch", () -> backend.legacy().trackings().size() == before + 11);
        // Exactly one collection request: the lead was sent on another path before, and the ten
        // impressions were not split up.
        assertEquals(1, requests.stream().filter(r -> r.endsWith("/trackings/collection")).count());
    }

    @Test
    public void failedTrackingsAreStoredAndRetriedByTheSubmissionTask() {
        TrackingManager tracking = app.getComponent().getTrackingManager();
        // Because of the substring match, this also refuses the /trackings/collection submissions.
        refused.add("/trackings");
        int before = backend.legacy().trackings().size();
        tracking.trackLead(offer(4002), "test", android.net.Uri.parse("https://example.org/lead"));
        // A fresh TrackingsDatabase handle on the app context reads what the manager stored after
        // the 503.
        await("failed tracking stored", () -> !new com.brivitro.android.storage.TrackingsDatabase(app).isEmpty());

        // The submission task runs 10 s later; still refused, it asks to run again.
        await("first retry", () -> {
            // Each poll moves the clock on 10 s, so a task due after 10 s runs on the first poll
            // and later polls keep advancing.
            advance(Duration.ofSeconds(10));
            return requests.stream().anyMatch(r -> r.endsWith("/trackings/collection"));
        });
        // With the refusal lifted, the next run of the submission task can succeed.
        refused.clear();
        await("retried and sent", () -> {
            // The 30 s steps pass whatever delay the task asks for next. The 4 s limit on await is
            // wall time, not looper time, so many steps fit in it.
            advance(Duration.ofSeconds(30));
            return backend.legacy().trackings().size() == before + 1;
        });
        // The backend appends trackings in order, so index before is the first tracking this test
        // produced.
        assertEquals("lead", backend.legacy().trackings().get(before).get("action").getAsString());
    }

    @Test
    public void heartbeatTaskSendsItsEvent() {
        // setup schedules the heartbeat. Twelve hours of clock let it fall due.
        HeartbeatService.setup(app);
        advance(Duration.ofHours(12));
        await("APP START stored", () -> storedEvents().contains("APP/START"));
        // flushed counts calls to the shadowed flush.
        assertTrue(ShadowMixpanelAPI.flushed > 0);
    }

    // ---- 4. CIM tracker ----

    @Test
    public void cimTrackerStoresEventsAndUploadsWhenOneIsOld() {
        CimTrackerEventClient tracker = app.getComponent().getCimTrackerEventClient();
        tracker.trackSystemEvent("SCAN", "START", "camera");
        await("event stored", () -> storedEvents().contains("SCAN/START"));
        // pause gives a wrongly started upload 300 ms to show up before the test asserts that none
        // did.
        pause();
        assertFalse("fresh and few: kept", requests.stream().anyMatch(r -> r.endsWith("/tracks/submit")));

        // One left from a minute ago: the next event uploads them all.
        storeTrack("OLD", 61);
        // The OLD track stored above is 61 s old. The STOP event is the next tracking call after
        // it.
        tracker.trackSystemEvent("SCAN", "STOP", "camera");
        await("uploaded", () -> backend.legacy().tracks().stream().anyMatch(t -> "OLD".equals(t.get("event_name").getAsString())));
        List<String> sent = backend.legacy().tracks().stream()
                .map(t -> t.get("event_name").getAsString() + "/" + t.get("action").getAsString()).collect(Collectors.toList());
        assertTrue(sent.toString(), sent.contains("SCAN/START"));
        JsonObject meta = backend.legacy().tracks().stream()
                .filter(t -> "OLD".equals(t.get("event_name").getAsString())).findFirst().orElseThrow().getAsJsonObject("meta");
        // The upload's meta carries the app's user uuid, even for a track written straight into
        // the database.
        assertEquals(app.getSettings().getUserUuid(), meta.get("uuid").getAsString());
        // storeTrack always sets action x, so the OLD track shows up as OLD/x until it is deleted
        // after the upload.
        await("sent tracks deleted", () -> !storedEvents().contains("OLD/x"));
    }

    @Test
    public void cimTrackerLocatesItsEventByAFreshFixWhenNoLocationIsKnown() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Location mode set to high accuracy, together with the fine permission granted above,
        // makes the device report location as switched on.
        android.provider.Settings.Secure.putInt(app.getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE,
                android.provider.Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // Only fix is set, and location stays null after reset. The last known location is
        // therefore empty, and the coordinates can only come from a requested update.
        ShadowLocationServices.fix = location(ZURICH_HB_LAT, ZURICH_HB_LNG);
        app.getComponent().getCimTrackerEventClient().trackSystemEvent("SCAN", "START", "camera");
        await("event stored with the fix", () -> {
            for (Track track : new TracksDatabase(app).readAllTracks()) {
                // The latitude getter is called reflectively and compared as a boxed Double, so a
                // track with an unset or null latitude simply doesn't match.
                if (Double.valueOf(ZURICH_HB_LAT).equals(ReflectionHelpers.callInstanceMethod(track, "getLatitude"))) {
                    return true;
                }
            }
            return false;
        });
    }

    // ---- 5. favourite stores ----

    @Test
    public void favouriteStoresSyncAndNewOffersCheckRunAsScheduledTasks() throws Exception {
        FavoritesManager favorites = app.getComponent().getFavoritesManager();
        // scheduleNow followed by 5 s of clock lets the scheduled sync fall due.
        FavoritesSyncService.scheduleNow(app);
        advance(Duration.ofSeconds(5));
        // servicesDone additionally waits until every started service has stopped itself, so the
        // next sync doesn't run alongside the first.
        await("first sync", () -> requests.stream().anyMatch(r -> r.matches("GET /legacy/api/users/\\d+/favorites"))
                && servicesDone());

        // Favoured meanwhile on another device of the same user: the next sync brings it here.
        long user = backend.legacy().users().keySet().stream().reduce((a, b) -> b).orElseThrow();
        // The favourite is added straight on the backend over HTTP, bypassing the app. user is the
        // last key the backend's users map yields.
        post("legacy/api/users/" + user + "/favorites",
                "<favorite><store_id>3004</store_id><latitude>47.3786</latitude><longitude>8.5265</longitude></favorite>");
        FavoritesSyncService.scheduleNow(app);
        advance(Duration.ofSeconds(5));
        await("synced", () -> favorites.getAllIds().contains(3004L));

        // The daily check counts the store's offers since the last visit (a month ago).
        favorites.setVisitedAt(3004L, new java.util.Date(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000));
        // The visit time above is 30 × 24 × 60 × 60 × 1000 = 2 592 000 000 ms ago. The long
        // literal 30L keeps that product from overflowing int, whose maximum is 2 147 483 647.
        FavoritesCheckService.setup(app);
        // setup schedules the daily check. A full day of clock lets it fall due.
        advance(Duration.ofHours(24));
        await("new offers counted", () -> favorites.getAllIdsWithNewOffers().contains(3004L));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /legacy/api/offers")));
    }

    // ---- 6. geo campaigns ----

    @Test
    public void geoCampaignsFenceNearbyStoresNotifyOnceAndStopOnOptOut() {
        // optInAt opts in at the device position and waits until store fences exist beside the
        // refresh fence.
        optInAt(ZURICH_HB_LAT, ZURICH_HB_LNG);
        List<String> fences = ShadowLocationServices.fenceIds();
        assertTrue(fences.toString(), fences.containsAll(List.of("store-3001", "store-3004", "store-3006")));
        assertFalse("Berlin is too far", fences.contains("store-3008"));
        assertTrue(fences.contains("REFRESH_DEFINITIONS_GEOFENCE"));

        enter("store-3004");
        // The campaign is delivered through a TimeAlarm alarm. awaitGeoNotification fires that
        // alarm and returns the newest notification.
        Notification shown = awaitGeoNotification();
        assertEquals("Frischkorb Langstrasse", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertTrue(open.getStringExtra("com.brivitro.android.SearchUrl").contains("/legacy/portal/brochures/"));
        assertTrue(ShadowMixpanelAPI.tracked("geopush.notification.create"));

        // Entering again: the campaign is not shown a second time.
        enter("store-3004");
        // 2 is the number of fence_enter reports so far. The second entry is reported too, but it
        // schedules no campaign alarm.
        assertNoGeoNotification(2);

        Geo.instance().optOut(app);
        // Both conditions are polled together because the removal finishes in background work.
        await("fences removed", () -> ShadowLocationServices.fences.isEmpty() && Geo.instance().getGeoStatus().conditionsCount == 0);
        assertFalse(Geo.instance().hasOptedIn());
    }

    @Test
    public void exitFenceAlarmKeepsItsBroadcastOpenUntilTheCheckHasRun() {
        ShadowLocationServices.location = location(ZURICH_HB_LAT, ZURICH_HB_LNG);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Geo.instance().optIn();
        // A condition 100 m north with a 50 m radius, enough for at least one registered fence.
        GeoConditionsRepository.getInstance(app).create(condition("near", 100, 50, null));
        // The work goes through RecordingJobScheduler, and the pump inside await runs it on a
        // worker thread.
        GeoFenceService.enqueueWork(app);
        await("registered", () -> !ShadowLocationServices.fences.isEmpty());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Picks, from all scheduled alarms, the one whose PendingIntent targets the exit-fence
        // receiver.
        ShadowAlarmManager.ScheduledAlarm exitFenceAlarm = shadowOf(alarms).getScheduledAlarms().stream()
                .filter(a -> CheckExitFenceAlarmReceiver.class.getName().equals(
                        shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                .findFirst().orElseThrow();
        // Firing the alarm delivers its broadcast. pump then lets the receiver start its work.
        shadowOf(alarms).fireAlarm(exitFenceAlarm);
        pump();
        BroadcastReceiver receiver = shadowOf(app).getRegisteredReceivers().stream()
                .map(w -> w.broadcastReceiver).filter(r -> r instanceof CheckExitFenceAlarmReceiver)
                .findFirst().orElseThrow();
        // wentAsync shows that the receiver called goAsync, so its broadcast stays open while the
        // check runs.
        assertTrue(shadowOf(receiver).wentAsync());
        // The pending result's future completes once finish is called, that is, after the check
        // has run.
        await("check done", () -> shadowOf(shadowOf(receiver).getOriginalPendingResult()).getFuture().isDone());
    }

    // ---- rules ----

    @Test
    public void impressionsAreSubmittedInBatchesOfTen() {
        TrackingManager tracking = app.getComponent().getTrackingManager();
        // Nine impressions stay below the batch of ten, so no collection request may appear.
        for (int i = 0; i < 9; i++) {
            tracking.trackImpression(offer(6000 + i), "grid");
        }
        pause();
        assertEquals(0, requests.stream().filter(r -> r.endsWith("/trackings/collection")).count());
        int before = backend.legacy().trackings().size();
        // The tenth impression fills the batch, and all ten go out in one request.
        tracking.trackImpression(offer(6009), "grid");
        await("batch of ten", () -> backend.legacy().trackings().size() == before + 10);
        assertEquals(1, requests.stream().filter(r -> r.endsWith("/trackings/collection")).count());
    }

    @Test
    public void cimTracksAreUploadedOnceMoreThanAHundredAreStored() {
        CimTrackerEventClient tracker = app.getComponent().getCimTrackerEventClient();
        // Together with the ONE event this makes exactly 100 stored tracks, which must still not
        // trigger an upload.
        for (int i = 0; i < 99; i++) {
            storeTrack("MANY", 0);
        }
        tracker.trackSystemEvent("ONE", "x", null);
        await("stored", () -> tracksStored() == 100);
        pause();
        assertFalse(requests.stream().anyMatch(r -> r.endsWith("/tracks/submit")));

        int before = backend.legacy().tracks().size();
        // This is the 101st stored track, one past 100. The TWO event that follows is expected to
        // upload the stored tracks.
        storeTrack("MANY", 0);
        tracker.trackSystemEvent("TWO", "x", null);
        // By now 102 tracks are stored (99 + ONE + 1 + TWO), so at least 101 new tracks on the
        // backend shows that the old store went up.
        await("uploaded", () -> backend.legacy().tracks().size() >= before + 101);
    }

    @Test
    public void geofencesAreNearestFirstWithinTheExitFenceAndCappedAtAHundred() {
        ShadowLocationServices.location = location(ZURICH_HB_LAT, ZURICH_HB_LNG);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Geo.instance().optIn();
        GeoConditionsRepository repository = GeoConditionsRepository.getInstance(app);
        // condition() places these north of the device: 3000 m with radius 200, 100 m with radius
        // 50, 500 m without a radius, and 200 m with a beacon uuid.
        repository.create(condition("far", 3000, 200, null));
        repository.create(condition("near", 100, 50, null));
        repository.create(condition("no-radius", 500, null, null));
        repository.create(condition("beacon", 200, 30, "f7826da6-4fa2-4e98-8024-bc5b71e0893e"));
        GeoFenceService.enqueueWork(app);
        await("registered", () -> !ShadowLocationServices.fences.isEmpty());

        // Only near and far become fences, nearest first, after the refresh fence. A missing
        // radius or a beacon uuid keeps a condition out. The refresh fence's radius then works out
        // to 3000 × 2/3 = 2000 m, checked within 20 m.
        assertEquals(List.of("REFRESH_DEFINITIONS_GEOFENCE", "near", "far"), ShadowLocationServices.fenceIds());
        // The exit fence reaches two thirds of the way to the farthest fence (so no fallback fence).
        assertEquals(2000, ShadowLocationServices.fences.get(0).getRadius(), 20);
        assertEquals(50, ShadowLocationServices.fences.get(1).getRadius(), 0.1);

        // 120 more conditions from 10 m (i = 0) to 1200 m (i = 119) out, each with radius 40, push
        // the candidates far past 100.
        for (int i = 0; i < 120; i++) {
            repository.create(condition("c" + i, 10 * i + 10, 40, null));
        }
        GeoFenceService.enqueueWork(app);
        // More than 3 fences means the new registration has arrived, since the previous one had
        // exactly 3.
        await("re-registered", () -> ShadowLocationServices.fences.size() > 3);
        // The 100 counts every registered fence, the refresh fence included.
        assertEquals(100, ShadowLocationServices.fences.size());
    }

    @Test
    public void withTheActionCapOneGeoCampaignADay() {
        optInAt(ZURICH_HB_LAT, ZURICH_HB_LNG);
        enter("store-3001");
        awaitGeoNotification();
        // The second entry on the same day is reported, making two fence_enter reports, but
        // schedules no campaign alarm.
        enter("store-3006");
        assertNoGeoNotification(2);

        // Turning the action cap off lets the third store's campaign through.
        app.getComponent().getGeoSettingsProvider().setActionCapEnabled(false);
        enter("store-3004");
        awaitGeoNotification();
    }

    // ---- helpers: jobs ----

    private void optInAt(double lat, double lng) {
        ShadowLocationServices.location = location(lat, lng);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Geo.instance().optIn();
        Geo.instance().checkForUpdates();
        // More than one fence means store fences exist beside the refresh fence.
        await("fences registered", () -> ShadowLocationServices.fences.size() > 1);
    }

    /** Play services reports that the device stays in the fence (the app registers dwell transitions). */
    private void enter(String fenceId) {
        // The shadowed GeofencingEvent reads these two extras back, so the app sees a dwell
        // transition on the named fence.
        Intent transition = new Intent()
                .putExtra(ShadowGeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_DWELL)
                .putStringArrayListExtra(ShadowGeofencingEvent.EXTRA_IDS, new ArrayList<>(List.of(fenceId)));
        try {
            // fenceIntent is the PendingIntent the app last passed to addGeofences, and it is null
            // until fences have been registered.
            ShadowLocationServices.fenceIntent.send(app, 0, transition);
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent fails the test at once.
            throw new AssertionError(e);
        }
    }

    private int fenceEnters() {
        // Counts the fence_enter reports logged since setUp cleared the requests.
        return (int) requests.stream().filter(r -> r.endsWith("/geo/api/v1/fence_enter")).count();
    }

    /** The campaign's alarm falls due: its notification is shown. */
    private Notification awaitGeoNotification() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm[] due = new ShadowAlarmManager.ScheduledAlarm[1];
        // The array slot carries the alarm found inside the lambda out to the code below it.
        await("campaign alarm", () -> (due[0] = geoAlarm(alarms)) != null);
        shadowOf(alarms).fireAlarm(due[0]);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for the notification list to grow past the count taken after firing, then returns
        // the newest entry.
        int before = shadowOf(manager).getAllNotifications().size();
        await("geo notification", () -> shadowOf(manager).getAllNotifications().size() > before);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        return all.get(all.size() - 1);
    }

    // The enter report is awaited first, so the transition has been handled before the test checks
    // that no alarm exists.
    private void assertNoGeoNotification(int expectedEnters) {
        await("fence enter reported", () -> fenceEnters() == expectedEnters);
        // pause gives an alarm the app might still schedule time to appear before the null check.
        pause();
        assertNull("no campaign", geoAlarm((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)));
    }

    // Returns the first scheduled alarm whose saved intent targets TimeAlarm, or null when there
    // is none.
    private static ShadowAlarmManager.ScheduledAlarm geoAlarm(AlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Alarms whose intent has no component are skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(TimeAlarm.class.getName())) {
                return alarm;
            }
        }
        return null;
    }

    private static GeoCondition condition(String id, double metresNorth, Integer radius, String beaconUuid) {
        GeoCondition condition = new GeoCondition();
        condition.setIdExtern(id);
        // Dividing by 111 195 m per degree turns metresNorth into degrees of latitude, so 100 m
        // adds about 0.0009°. The radius and beacon uuid are stored as given, null included.
        condition.setLatitude(ZURICH_HB_LAT + metresNorth / 111_195.0);
        condition.setLongitude(ZURICH_HB_LNG);
        condition.setDistance(radius);
        condition.setUuid(beaconUuid);
        return condition;
    }

    private static Location location(double lat, double lng) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    // Every stored track comes back as EVENT/ACTION through a new database handle on each call.
    private List<String> storedEvents() {
        List<String> events = new ArrayList<>();
        for (Track track : new TracksDatabase(app).readAllTracks()) {
            events.add(track.getEventName() + "/" + track.getAction());
        }
        return events;
    }

    /** A track stored by an earlier run of the app, the given number of seconds ago. */
    private void storeTrack(String event, int secondsAgo) {
        Track track = new Track();
        track.setTrackUuid(java.util.UUID.randomUUID().toString());
        track.setEventName(event);
        track.setAction("x");
        // setCreatedAt is called reflectively. secondsAgo * 1000L is computed as a long, so 61
        // becomes 61 000 ms before it is subtracted.
        ReflectionHelpers.callInstanceMethod(track, "setCreatedAt",
                ClassParameter.from(java.util.Date.class, new java.util.Date(System.currentTimeMillis() - secondsAgo * 1000L)));
        new TracksDatabase(app).addTrack(track);
    }

    // Posts XML straight to the backend, bypassing the app. Any code of 300 or more fails the
    // test.
    private void post(String path, String xml) throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL("http://127.0.0.1:" + backend.port() + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/xml; charset=UTF-8");
        connection.getOutputStream().write(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        int code = connection.getResponseCode();
        // The error stream is read only for codes of 300 and above, so its text appears in the
        // failure message.
        assertTrue(code + ": " + (code < 300 ? "" : new String(connection.getErrorStream().readAllBytes())), code < 300);
        connection.disconnect();
    }

    /** Gives background work that should not happen a moment to show up. */
    private void pause() {
        // Runs for 300 ms of wall time, pumping about every 10 ms, so work queued during the wait
        // is also run.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            pump();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // ---- helpers: the device ----

    private static Trackable offer(long id) {
        // Trackable of type brochure with the given id and no tracking bugs.
        return new Trackable() {
            @Override
            public Tracking.TrackingObject getTrackingObject() {
                return new Tracking.TrackingObject("brochure", id);
            }

            @Override
            public List<String> getTrackingBugs() {
                return Collections.emptyList();
            }
        };
    }

    private long tracksStored() {
        return new TracksDatabase(app).countTracks();
    }

    // Scans the recorded broadcasts from newest to oldest, so the latest matching broadcast is
    // returned, or null.
    private Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    /** Moves the clock on (scheduled tasks and alarms fall due), then runs what they start. */
    private void advance(Duration duration) {
        // idleFor advances the main looper's clock by the duration and runs what falls due on it.
        // pump then runs what that work started.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        pump();
    }

    /** Runs what is due on the main thread, the started services and the enqueued job work. */
    private void pump() {
        // Runs at most 20 rounds. Each round idles the main looper, starts every recorded service
        // and runs every queued work item, and the loop returns early after a round that ran
        // nothing. Work that keeps producing more stops after round 20.
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean ran = false;
            Intent started;
            // getNextStartedService consumes the record, so each recorded start is run once.
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                startService(started);
                ran = true;
            }
            Object[] work;
            // poll removes each item, so work enqueued while this loop runs is picked up in the
            // same round.
            while ((work = RecordingJobScheduler.work.poll()) != null) {
                runJobWork((ComponentName) work[0], (Intent) work[1]);
                ran = true;
            }
            if (!ran) {
                return;
            }
        }
    }

    /** Every started service has finished its work and stopped itself. */
    private boolean servicesDone() {
        // allMatch is also true when no service has been started yet.
        return services.stream().allMatch(service -> shadowOf(service).isStoppedBySelf());
    }

    private void await(String what, BooleanSupplier condition) {
        // Polls for up to 4 s of wall time, pumping before each check. On timeout the failure
        // message lists every request seen.
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            pump();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for: " + what + "; requests: " + requests);
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type =
                    (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Builds the service class named in the intent, runs create and then onStartCommand
            // with the recorded intent and the next start id.
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, ++startId).get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** As the platform's JobScheduler does for a JobIntentService: onHandleWork off the main thread. */
    @SuppressWarnings("unchecked")
    private void runJobWork(ComponentName component, Intent work) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
            // Each work item gets a fresh service instance that is created but never sent a start
            // command.
            Service service = Robolectric.buildService(type).create().get();
            // getDeclaredMethod looks only at the named class itself, so that class must declare
            // onHandleWork. setAccessible allows the call even when the method is protected.
            Method handle = type.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            // Carries the worker's exception back to this thread.
            Throwable[] failure = new Throwable[1];
            Thread worker = new Thread(() -> {
                try {
                    handle.invoke(service, work);
                } catch (Throwable t) {
                    failure[0] = t;
                }
            });
            worker.start();
            long end = System.currentTimeMillis() + 4000;
            // While the worker runs, the main looper is idled every 5 ms so work it posts to the
            // main thread can finish. After 4 s the wait ends without failing.
            while (worker.isAlive() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                worker.join(5);
            }
            // invoke wraps an exception thrown by onHandleWork in InvocationTargetException, which
            // becomes the cause here.
            if (failure[0] != null) {
                throw new AssertionError(component.getShortClassName() + " failed", failure[0]);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    // ---- the outside hosts ----

    /** The platform's JobScheduler, keeping the work of JobIntentServices for the test to run. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class RecordingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Filled from the app's threads and emptied by the test thread, so the queue is
         * concurrent. Each entry is the service component and the work intent.
         */
        static final Queue<Object[]> work = new ConcurrentLinkedQueue<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(new Object[]{job.getService(), item.getIntent()});
            // The parent shadow still receives the work, so Robolectric's own record of it is kept
            // as well.
            return super.enqueue(job, item);
        }
    }

    /**
     * Play services location: a known last location, a fix for a requested update, and a
     * geofencing client that keeps the fences.
     */
    @Implements(LocationServices.class)
    public static class ShadowLocationServices {
        /**
         * Location returned by getLastLocation and getCurrentLocation. null means there is none.
         */
        static volatile Location location;
        /**
         * Posted to a LocationCallback by requestLocationUpdates, but only when it is set.
         */
        static volatile Location fix;
        static final List<Geofence> fences = new CopyOnWriteArrayList<>();
        /**
         * PendingIntent from the latest addGeofences call, used by enter to deliver transitions.
         */
        static volatile PendingIntent fenceIntent;

        static void reset() {
            location = null;
            fix = null;
            fences.clear();
            fenceIntent = null;
        }

        /**
         * Request ids in registration order, which tests compare against the expected order.
         */
        static List<String> fenceIds() {
            return fences.stream().map(Geofence::getRequestId).collect(Collectors.toList());
        }

        @Implementation
        protected static GeofencingClient getGeofencingClient(Context context) {
            return client(GeofencingClient.class);
        }

        @Implementation
        protected static GeofencingClient getGeofencingClient(Activity activity) {
            return client(GeofencingClient.class);
        }

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return client(FusedLocationProviderClient.class);
        }

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            return client(FusedLocationProviderClient.class);
        }

        /**
         * Builds a dynamic proxy for the requested client interface and answers its calls by
         * method name.
         */
        private static <T> T client(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "addGeofences":
                        // args[0] is the request and args[1] the PendingIntent. Fences accumulate
                        // across calls until they are removed.
                        fences.addAll(((GeofencingRequest) args[0]).getGeofences());
                        fenceIntent = (PendingIntent) args[1];
                        return Tasks.forResult(null);
                    case "removeGeofences":
                        // Removing by PendingIntent clears every fence. Removing by a list of
                        // request ids drops only the fences named in it.
                        if (args[0] instanceof PendingIntent) {
                            fences.clear();
                        } else {
                            fences.removeIf(f -> ((List<?>) args[0]).contains(f.getRequestId()));
                        }
                        return Tasks.forResult(null);
                    case "getLastLocation":
                    case "getCurrentLocation":
                        return Tasks.forResult(location);
                    case "getLocationAvailability": // the library's available and unavailable answers
                        return Tasks.forResult(location != null ? LocationAvailability.zza : LocationAvailability.zzb);
                    case "requestLocationUpdates":
                        // args[1] is the callback and args[2] its looper. The fix is posted to
                        // that looper, so it arrives only when the looper is idled.
                        if (fix != null && args[1] instanceof LocationCallback) {
                            new Handler((Looper) args[2]).post(() -> ((LocationCallback) args[1])
                                    .onLocationResult(LocationResult.create(List.of(fix))));
                        }
                        return Tasks.forResult(null);
                    // Object methods are answered by identity, so a proxy works in equality checks
                    // and as a map key.
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return type.getSimpleName();
                    // Any other method that returns a Task gets a completed task with a null
                    // result, and every other method returns null.
                    default:
                        return com.google.android.gms.tasks.Task.class.isAssignableFrom(method.getReturnType())
                                ? Tasks.forResult(null) : null;
                }
            }));
        }
    }

    /** Play services' geofence transition broadcast, as the test fills it in: transition and fence ids. */
    @Implements(GeofencingEvent.class)
    public static class ShadowGeofencingEvent {
        static final String EXTRA_TRANSITION = "test.transition";
        static final String EXTRA_IDS = "test.fence_ids";

        @Implementation
        protected static GeofencingEvent fromIntent(Intent intent) {
            // Only fences that are currently registered and named in EXTRA_IDS become triggering
            // fences, and the current location goes in alongside them.
            List<String> ids = intent.getStringArrayListExtra(EXTRA_IDS);
            List<Geofence> triggering = new ArrayList<>();
            for (Geofence fence : ShadowLocationServices.fences) {
                if (ids != null && ids.contains(fence.getRequestId())) {
                    triggering.add(fence);
                }
            }
            return ReflectionHelpers.callConstructor(GeofencingEvent.class,
                    ClassParameter.from(int.class, -1),
                    ClassParameter.from(int.class, intent.getIntExtra(EXTRA_TRANSITION, -1)),
                    ClassParameter.from(List.class, triggering),
                    ClassParameter.from(Location.class, ShadowLocationServices.location));
        }
    }

    /** Firebase's instance id service: hands out the token the test sets. */
    @Implements(FirebaseInstanceId.class)
    public static class ShadowFirebaseInstanceId {
        /**
         * The token handed out by getInstanceId. It stays null until a test sets it.
         */
        static volatile String token;

        /**
         * The empty body means building an instance needs none of Firebase's setup.
         */
        @Implementation
        protected void __constructor__(com.google.firebase.FirebaseApp app,
                                       @org.robolectric.annotation.ClassName("com.google.firebase.iid.Metadata") Object metadata,
                                       java.util.concurrent.Executor taskExecutor,
                                       java.util.concurrent.Executor fileExecutor,
                                       com.google.firebase.inject.Provider<?> userAgent,
                                       com.google.firebase.inject.Provider<?> heartBeat,
                                       com.google.firebase.installations.FirebaseInstallationsApi installations) {
        }

        /**
         * Each call builds a new instance with all arguments null, which the empty shadow
         * constructor accepts.
         */
        @Implementation
        @SuppressWarnings({"unchecked", "rawtypes"})
        protected static FirebaseInstanceId getInstance() throws ClassNotFoundException {
            Class metadata = Class.forName("com.google.firebase.iid.Metadata");
            return ReflectionHelpers.callConstructor(FirebaseInstanceId.class,
                    ClassParameter.from(com.google.firebase.FirebaseApp.class, null),
                    ClassParameter.from(metadata, null),
                    ClassParameter.from(java.util.concurrent.Executor.class, null),
                    ClassParameter.from(java.util.concurrent.Executor.class, null),
                    ClassParameter.from(com.google.firebase.inject.Provider.class, null),
                    ClassParameter.from(com.google.firebase.inject.Provider.class, null),
                    ClassParameter.from(com.google.firebase.installations.FirebaseInstallationsApi.class, null));
        }

        @Implementation
        protected com.google.android.gms.tasks.Task<InstanceIdResult> getInstanceId() {
            // The token is read when getInstanceId is called, so a later change doesn't affect a
            // result already handed out.
            String current = token;
            return Tasks.forResult(new InstanceIdResult() {
                @Override
                public String getId() {
                    return "instance-1";
                }

                @Override
                public String getToken() {
                    return current;
                }
            });
        }
    }

    /** Mixpanel's servers: the events the app hands to the library. */
    @Implements(MixpanelAPI.class)
    public static class ShadowMixpanelAPI {
        /**
         * Event names only. The properties passed to trackMap are dropped.
         */
        static final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Counts calls to flush. Nothing is sent anywhere.
         */
        static volatile int flushed;

        static boolean tracked(String event) {
            return events.contains(event);
        }

        @Implementation
        protected void track(String eventName) {
            events.add(eventName);
        }

        @Implementation
        protected void trackMap(String eventName, Map<String, Object> properties) {
            events.add(eventName);
        }

        @Implementation
        protected void flush() {
            flushed++;
        }
    }
}
