/*
 * Drives the loyalty screens (onboarding, overview, reward order, transfer, FAQ) and the coin and
 * store-visit credits with Robolectric against a local BackendServer, and checks the points
 * balance that server reports. A class-wide guard on the server answers the settings request from
 * two volatile flags, refuses loyalty actions with 503 when asked to, and counts coin-click
 * actions in coinClicks. The @Before method resets that shared state and applies the same settings
 * to the app's runtime toggles. Tests earn points with storeVisit, which runs the store-visit job
 * by reflection on a worker thread, and read the balance back through overview(), a blocking call
 * on the app's own service.
 */
package com.brivitro.android.screens;

import static com.brivitro.android.screens.ScanJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.activity.MainActivity;
import com.brivitro.android.activity.PrivacyActivity;
import com.brivitro.android.activity.TermsActivity;
import com.brivitro.android.brochure.LoyaltyCoinButton;
import com.brivitro.android.entity.cim.Settings;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyFaqActivity;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.loyalty.LoyaltyOverview;
import com.brivitro.android.loyalty.LoyaltyOverviewActivity;
import com.brivitro.android.loyalty.LoyaltyRewardOrderActivity;
import com.brivitro.android.loyalty.LoyaltyStoreVisitTask;
import com.brivitro.android.loyalty.LoyaltyTransferActivity;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.widget.StaticPagerAdapter;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;
import stubs.backend.Router;

/**
 * The loyalty programme's jobs through the older version's manifest and component against the backend
 * stand-in, which keeps each user's points (the user is the app's uuid).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class LoyaltyJobsTest {
    private static final long BROCHURE_ID = 100101; // "Wochenangebote" of company 2001, 4 pages
    /**
     * The store the visit job is scheduled for; it is also part of the job tag that runStoreVisit
     * looks up.
     */
    private static final long STORE_ID = 3001;

    /**
     * Started once for the class, so every test shares it; the points it keeps for the app's uuid
     * carry over from test to test unless a test spends them.
     */
    private static BackendServer backend;
    /** The coin taps the stand-in was sent. */
    private static final AtomicInteger coinClicks = new AtomicInteger();
    /** Whether the remote settings pick the newer brochure viewer. */
    private static volatile boolean newerViewer;
    /** Whether the stand-in refuses the loyalty actions (a server error). */
    private static volatile boolean actionsRefused;
    /**
     * Fetched again before each test because Robolectric gives each test its own application.
     */
    private App app;

    /** The stand-in's remote settings turn the programme, its achievements and coins on. */
    @BeforeClass
    public static void startBackend() {
        // Port 0 lets the server pick a free port; port() reads the chosen one back for the URL
        // here and for otherUsersTransferId.
        backend = BackendServer.start(0);
        // Points the app's backend URL at this server by a system property, set before any test
        // builds an activity.
        System.setProperty("brivitro.backend.url", "http://127.0.0.1:" + backend.port() + "/");
        // The guard sees every request; a null return leaves the request to the router's own
        // routes, so counted coin clicks are still credited.
        backend.router().guard("/", request -> {
            // Settings are built per request, so a test that sets newerViewer before the app
            // fetches them gets the viewer it chose.
            if (request.path.endsWith("mobile/andr_settings")) {
                return Router.Response.json(JsonParser.parseString(remoteSettings()));
            }
            // Checked before the coin count, so a refused action never increments coinClicks.
            if (request.path.endsWith("loyalty/actions") && actionsRefused) {
                return Router.Response.error(503, "refused by the test");
            }
            // Counting only: the request body is searched for the action name, and the method
            // still returns null so the server books the coin.
            if (request.path.endsWith("loyalty/actions") && request.text().contains("COIN_CLICK")) {
                coinClicks.incrementAndGet();
            }
            return null;
        });
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static String remoteSettings() {
        // The flag is concatenated as a JSON true or false; the same string feeds the guard and
        // the @Before method, so app and server agree.
        return "{\"LOYALTY\": {\"ENABLED\": true, \"HAS_30\": true, \"COIN_DELAY\": 500}, "
                + "\"HAS_BROCHUREVIEW_ITERATION\": " + newerViewer + "}";
    }

    /** The remote settings applied as the launcher applies them. */
    @Before
    public void loyaltyTurnedOnRemotely() throws Exception {
        // The static flags outlive each test, so they go back to defaults before the settings
        // below are built from them.
        newerViewer = false;
        actionsRefused = false;
        coinClicks.set(0);
        app = (App) RuntimeEnvironment.getApplication();
        // Parsed with LoganSquare into the app's settings type and applied to the toggles, so
        // hasLoyalty is true without a splash run.
        Settings remote = LoganSquare.parse(remoteSettings(), Settings.class);
        app.getComponent().getRuntimeToggles().setFromRemoteSettings(remote);
        // The analytics global properties are derived from the toggles, so they are reset only
        // after the toggles change.
        app.getComponent().getMixpanel().resetGlobalProperties(app.getComponent().getRuntimeToggles());
        assertTrue(app.getComponent().getRuntimeToggles().hasLoyalty());
    }

    // ---- 1. entry ----

    @Test
    public void firstVisitShowsOnboardingLaterVisitsTheOverview() {
        // setup() creates, starts and resumes; no started activity and no finish means the
        // onboarding itself is shown on a first visit.
        LoyaltyOnboardingActivity first = Robolectric.buildActivity(LoyaltyOnboardingActivity.class).setup().get();
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());
        // Finishing the onboarding starts the overview and closes the onboarding.
        first.findViewById(R.id.finish_button).performClick();
        assertEquals(LoyaltyOverviewActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // A second build forwards at once, relying on the state the first one left in the shared
        // application.
        LoyaltyOnboardingActivity later = Robolectric.buildActivity(LoyaltyOnboardingActivity.class).setup().get();
        assertEquals(LoyaltyOverviewActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    // ---- 2. overview ----

    @Test
    public void overviewShowsPointsRewardsAchievementsAndChallenges() {
        storeVisit(); // 25 points, plus 5 and 20 for the achievements it unlocks
        LoyaltyOverviewActivity overview = Robolectric.buildActivity(LoyaltyOverviewActivity.class).setup().get();
        // The visit gives 25 + 5 + 20 = 50; the trailing space keeps a value such as 500 from
        // matching.
        waitUntil(() -> text(overview, R.id.loyalty_points).startsWith("50 "));
        waitUntil(() -> rowWithText(overview, "Kaffee-Gutschein") != null);
        assertNotNull(rowWithText(overview, "Einkaufstasche"));
        assertNotNull(rowWithText(overview, "Wochenende in den Bergen"));
        // Tab 1 holds the achievements and tab 2 the challenges; false skips the smooth scroll.
        pager(overview).setCurrentItem(1, false);
        // Searched from the decor view because a pager page need not hold the focus to be in the
        // tree.
        waitUntil(() -> findText(overview.getWindow().getDecorView(), "Erster Besuch") != null);
        pager(overview).setCurrentItem(2, false);
        waitUntil(() -> findText(overview.getWindow().getDecorView(), "Alpenmarkt") != null);
    }

    @Test
    public void achievementsTurnedOnLaterKeepChallengesOnTheThirdTab() throws Exception {
        // A first overview is built with loyalty on but without the achievements flag.
        app.getComponent().getRuntimeToggles().setFromRemoteSettings(
                LoganSquare.parse("{\"LOYALTY\": {\"ENABLED\": true}}", Settings.class));
        Robolectric.buildActivity(LoyaltyOverviewActivity.class).setup();
        // Calls the @Before method directly to switch the full settings on, including
        // achievements.
        loyaltyTurnedOnRemotely();
        LoyaltyOverviewActivity overview = Robolectric.buildActivity(LoyaltyOverviewActivity.class).setup().get();
        pager(overview).setCurrentItem(2, false);
        // The adapter's getView(2) reads the third tab's view directly, whichever tab is laid out.
        StaticPagerAdapter tabs = (StaticPagerAdapter) pager(overview).getAdapter();
        waitUntil(() -> findText(tabs.getView(2), "Alpenmarkt") != null);
    }

    // ---- 3. reward order ----

    @Test
    public void rewardOrderGoesThroughWithEnoughPointsAndIsRefusedWithTooFew() throws Exception {
        storeVisit(); // 50 points
        LoyaltyOverviewActivity overview = Robolectric.buildActivity(LoyaltyOverviewActivity.class).setup().get();
        waitUntil(() -> rowWithText(overview, "Kaffee-Gutschein") != null);

        // too few for the weekend (5000): the form says so and cannot be sent
        rowWithText(overview, "Wochenende in den Bergen").performClick();
        // getBooleanExtra defaults to true so a missing extra fails too; 50 points are fewer than
        // the 5000 the reward costs.
        Intent tooExpensive = shadowOf(overview).getNextStartedActivity();
        assertFalse(tooExpensive.getBooleanExtra("available", true));
        LoyaltyRewardOrderActivity refused = Robolectric.buildActivity(LoyaltyRewardOrderActivity.class, tooExpensive).setup().get();
        assertEquals(View.VISIBLE, refused.findViewById(R.id.not_enough_points_hint).getVisibility());
        assertTrue(text(refused, R.id.not_enough_points_hint).contains("5000 points"));
        // With too few points the form cannot be sent at all.
        assertFalse(refused.findViewById(R.id.submit).isEnabled());

        // terms and privacy open from the form
        ClickableSpan[] links = ((Spanned) ((TextView) refused.findViewById(R.id.tos_confirmation)).getText())
                .getSpans(0, Integer.MAX_VALUE, ClickableSpan.class);
        // The confirmation text holds two clickable spans, terms first and privacy second, in span
        // order.
        assertEquals(2, links.length);
        links[0].onClick(refused.findViewById(R.id.tos_confirmation));
        assertEquals(TermsActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(refused.findViewById(R.id.tos_confirmation));
        Intent privacy = shadowOf(refused).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // Building the privacy screen from the captured intent checks that it starts.
        Robolectric.buildActivity(PrivacyActivity.class, privacy).setup();

        // enough for the coffee voucher (20): ordered, 30 points left
        rowWithText(overview, "Kaffee-Gutschein").performClick();
        Intent coffee = shadowOf(overview).getNextStartedActivity();
        // The default is false here so a missing extra fails; 20 points fit into 50.
        assertTrue(coffee.getBooleanExtra("available", false));
        LoyaltyRewardOrderActivity order = Robolectric.buildActivity(LoyaltyRewardOrderActivity.class, coffee).setup().get();
        // Fills each field through type() and ticks the box, which is what enables submit.
        fillOrderForm(order);
        order.findViewById(R.id.submit).performClick();
        waitUntil(() -> order.findViewById(R.id.success_message).getVisibility() == View.VISIBLE);
        assertTrue(text(order, R.id.order_confirmation).contains("anna@example.org"));
        // 50 − 20 = 30, read from the server rather than from the screen.
        assertEquals(30, overview().points);

        // the bag (60) with a stale "available": the backend refuses, the points stay
        Intent bag = new Intent(app, LoyaltyRewardOrderActivity.class)
                .putExtra("reward", reward(overview(), "Einkaufstasche")).putExtra("available", true);
        // The intent is built by hand with available=true although 30 < 60, so the client lets the
        // order go and the server has to refuse it.
        LoyaltyRewardOrderActivity stale = Robolectric.buildActivity(LoyaltyRewardOrderActivity.class, bag).setup().get();
        fillOrderForm(stale);
        stale.findViewById(R.id.submit).performClick();
        // The refusal reaches the user as an alert dialog.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(View.GONE, stale.findViewById(R.id.success_message).getVisibility());
        // The refused order leaves the balance at 30.
        assertEquals(30, overview().points);
    }

    // ---- 4. transfer ----

    @Test
    public void pointsAreTransferredAndATransferBeforeTheAllowedDateIsRefused() throws Exception {
        storeVisit(); // 50 points
        // Creates a second programme user under another uuid on the same server and takes their
        // transfer id.
        String friend = otherUsersTransferId("friend-uuid");

        LoyaltyOverviewActivity overview = Robolectric.buildActivity(LoyaltyOverviewActivity.class).setup().get();
        waitUntil(() -> text(overview, R.id.loyalty_points).startsWith("50 "));
        // The transfer screen opens from the overview's menu.
        shadowOf(overview).clickMenuItem(R.id.action_loyalty_transfer);
        Intent open = shadowOf(overview).getNextStartedActivity();
        assertEquals(LoyaltyTransferActivity.class.getName(), open.getComponent().getClassName());
        LoyaltyTransferActivity transfer = Robolectric.buildActivity(LoyaltyTransferActivity.class, open).setup().get();
        // Before any transfer the header shows the user's own id.
        assertEquals(transfer.getString(R.string.loyalty_your_id), text(transfer, R.id.loyalty_id_header));
        ((EditText) transfer.findViewById(R.id.target_id)).setText(friend);
        ((EditText) transfer.findViewById(R.id.amount)).setText("15");
        // Submit is enabled once both target and amount are filled.
        assertTrue(transfer.findViewById(R.id.submit).isEnabled());
        transfer.findViewById(R.id.submit).performClick();
        waitUntil(() -> transfer.findViewById(R.id.success).getVisibility() == View.VISIBLE);
        // The message is also the assertion text, so a failure shows what the screen said.
        assertTrue(text(transfer, R.id.success_message), text(transfer, R.id.success_message).contains(friend));
        // 50 − 15 = 35.
        assertEquals(35, overview().points);

        // the overview now names the next allowed date; a transfer before it is refused
        LoyaltyOverviewActivity again = Robolectric.buildActivity(LoyaltyOverviewActivity.class).setup().get();
        // A fresh overview reloads the balance, which now starts with 35.
        waitUntil(() -> text(again, R.id.loyalty_points).startsWith("35 "));
        shadowOf(again).clickMenuItem(R.id.action_loyalty_transfer);
        LoyaltyTransferActivity early = Robolectric.buildActivity(LoyaltyTransferActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        // After a transfer the header switches to the next possible transfer date.
        assertEquals(early.getString(R.string.loyalty_next_possible_transfer), text(early, R.id.loyalty_id_header));
        // a week from the transfer: 6 days and some hours (7 when the test's clock lags the backend's)
        String wait = text(early, R.id.loyalty_id);
        // Either plural form passes, as the comment above explains.
        assertTrue(wait, wait.equals(early.getResources().getQuantityString(R.plurals.days, 6, 6))
                || wait.equals(early.getResources().getQuantityString(R.plurals.days, 7, 7)));
        ((EditText) early.findViewById(R.id.target_id)).setText(friend);
        ((EditText) early.findViewById(R.id.amount)).setText("5");
        // A second transfer of 5 before the allowed date.
        early.findViewById(R.id.submit).performClick();
        waitUntil(() -> early.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertTrue(text(early, R.id.error).contains("nächste Übertragung"));
        assertEquals(View.GONE, early.findViewById(R.id.success).getVisibility());
        // The refused transfer leaves 35 points.
        assertEquals(35, overview().points);
    }

    // ---- 5. FAQ ----

    @Test
    public void faqListsEntriesAndMailsSupport() {
        LoyaltyFaqActivity faq = Robolectric.buildActivity(LoyaltyFaqActivity.class).setup().get();
        LinearLayout entries = faq.findViewById(R.id.faq_entries);
        // The entries come from the server asynchronously, so the test polls for all three.
        waitUntil(() -> entries.getChildCount() == 3);
        assertNotNull(findText(entries, "Wie sammle ich Punkte?"));
        // The progress view is gone once the entries are shown.
        assertEquals(View.GONE, faq.findViewById(R.id.progress).getVisibility());

        shadowOf(faq).clickMenuItem(R.id.action_support);
        // A one-slot array lets the lambda store the intent it finds.
        Intent[] mail = new Intent[1];
        // The mail intent is polled for, since the menu action may start it after the click
        // returns.
        waitUntil(() -> (mail[0] = shadowOf(faq).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SENDTO, mail[0].getAction());
        // The intent's data is exactly the support URI from the resources.
        assertEquals(faq.getString(R.string.loyalty_feedback_uri), mail[0].getDataString());
    }

    // ---- 6. coins ----

    @Test
    public void aCoinInTheBrochureViewerIsCreditedOnceAndAStoreVisitToo() {
        // Leaves 15 points from the coin: 10 for it and 5 for the first coin's achievement.
        collectCoin(BROCHURE_ID, com.brivitro.android.brochure.BrochureActivity.class);

        // store visit: the task scheduled for the store runs and credits the visit
        storeVisit();
        // 15 from the coin plus 50 from the visit = 65.
        assertEquals(15 + 50, overview().points);
    }

    @Test
    public void aStoreVisitTheBackendRefusesIsRunAgainLater() {
        // The guard now answers loyalty actions with 503.
        actionsRefused = true;
        // A refused visit gives RESCHEDULE, so the job manager runs it again later rather than
        // dropping it.
        assertEquals(Job.Result.RESCHEDULE, runStoreVisit());
    }

    @Test
    public void aCoinInTheNewerBrochureViewerIsCreditedOnce() {
        newerViewer = true; // the remote settings pick the newer viewer
        // A brochure opened in the newer viewer has its own coin id, checked in collectCoin.
        collectCoin(100201, com.brivitro.android.next_brochure_view.BrochureActivity.class);
    }

    // ---- helpers ----

    /**
     * Opens the brochure from the program's start (the splash routes its link to the viewer the
     * remote settings pick), waits for page 0's coin and taps it twice: the stand-in credits it
     * once (10 points and the first coin's achievement, 5), and the viewer takes it off the page.
     */
    private void collectCoin(long brochureId, Class<? extends Activity> viewer) {
        // a user who went through the onboarding and the notices, in Zürich
        com.brivitro.android.misc.Settings settings = app.getComponent().getSettings();
        // These flags and the Zürich location are in place before the splash is built, so it finds
        // them when it starts.
        settings.setBoolean(com.brivitro.android.misc.Settings.ONBOARDING_STARTED, true);
        settings.setBoolean(com.brivitro.android.misc.Settings.ONBOARDING_COMPLETED, true);
        settings.setBoolean("GDPR_NOTICE_ACCEPTED", true);
        settings.setHasSeenLocationRequest();
        app.getComponent().getLocationManager().getHistory()
                .add(new UserLocation(47.3717, 8.5423, "8001 Zürich", UserLocation.SOURCE_USER));
        // The deep link carries the brochure id; setClass pins the intent to the splash activity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("belbelio://brochures?brochure_id=" + brochureId))
                .setClass(app, MainActivity.class);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent[] opened = new Intent[1];
        waitUntil(() -> {
            // Drains every started intent, as the splash may start several, keeping the last one
            // aimed at a class ending in .BrochureActivity, which matches both viewers.
            for (Intent i = shadowOf(splash).getNextStartedActivity(); i != null; i = shadowOf(splash).getNextStartedActivity()) {
                if (i.getComponent().getClassName().endsWith(".BrochureActivity")) opened[0] = i;
            }
            return opened[0] != null;
        });
        // Checks that the splash picked the viewer the remote settings name.
        assertEquals(viewer.getName(), opened[0].getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(viewer, opened[0]).setup().get();

        LoyaltyCoinButton[] coin = new LoyaltyCoinButton[1];
        // settleUntil moves the looper clock in steps instead of idling it to the end, because the
        // viewer keeps posting tasks.
        settleUntil(() -> (coin[0] = shownCoin(activity.getWindow().getDecorView())) != null);
        // For brochure 100101: 100101 × 1000 + 1 = 100101001.
        assertEquals(brochureId * 1000 + 1, coin[0].getCoin().coinId); // page 0's coin
        // Nothing is credited before the tap.
        assertEquals(0, overview().points);

        coin[0].performClick();
        coin[0].performClick(); // the same coin again, before the viewer takes it off
        // Both taps reach the server (count 2), yet the balance is 15 and not 30, so the second
        // tap of the same coin is not credited.
        waitUntil(() -> coinClicks.get() == 2);
        assertEquals(15, overview().points);
        // Waits until the viewer removes the collected coin from its window.
        settleUntil(() -> !coin[0].isAttachedToWindow());
        assertNull(shownCoin(activity.getWindow().getDecorView()));
        // Taking the coin off the page credits nothing more.
        assertEquals(15, overview().points);
    }

    /** Runs the main looper and moves the clock in small steps (the viewer's link-outs pulse forever), 5 s at most. */
    private static void settleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time; each round gives the looper 20 ms and sleeps 10 ms so
        // background threads can answer.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // idleFor advances the main looper's clock by 20 ms and runs the tasks due in that
            // span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Depth-first; returns the first coin whose isShown holds, which needs every ancestor visible
     * too, and null when none is.
     */
    private static LoyaltyCoinButton shownCoin(View view) {
        if (view instanceof LoyaltyCoinButton && view.isShown()) {
            return (LoyaltyCoinButton) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                LoyaltyCoinButton found = shownCoin(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A store visit whose job succeeds and credits the visit. */
    private void storeVisit() {
        // The balance before the visit, so the wait below works whatever earlier tests left.
        int before = overview().points;
        assertEquals(Job.Result.SUCCESS, runStoreVisit());
        // The credit may land after the job reports success, so the test waits for the balance to
        // rise.
        waitUntil(() -> overview().points > before);
    }

    /**
     * Schedules the store visit task as the geo handler does and runs the job it scheduled, off the
     * main thread as the job manager does.
     */
    private Job.Result runStoreVisit() {
        // The same LoyaltyBackend is handed to the task below, so the job uses the app's own
        // backend.
        LoyaltyBackend loyaltyBackend = app.getCimBackendComponent().getLoyaltyBackend();
        JobManager jobManager = app.getCimBackendComponent().getJobManager();
        // The tag has the form prefix_3001_geofence-3001, the same one scheduleStoreVisit produces
        // for this store and geofence.
        String tag = LoyaltyStoreVisitTask.TAG_PREFIX + "_" + STORE_ID + "_geofence-" + STORE_ID;
        jobManager.cancelAllForTag(tag); // the job manager outlives each test's application
        // Scheduled as the geo handler does; the request is read back through the same tag.
        loyaltyBackend.scheduleStoreVisit(STORE_ID, "geofence-" + STORE_ID);
        Set<JobRequest> requests = jobManager.getAllJobRequestsForTag(tag);
        // Exactly one request is expected, which the cancel before scheduling makes possible.
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        Job.Result[] result = new Job.Result[1];
        try {
            // The JobCreator gets a supplier for the task and builds the job from the request's
            // tag, as the job manager would.
            Job job = new com.brivitro.android.misc.JobCreator(() -> new LoyaltyStoreVisitTask(loyaltyBackend))
                    .create(request.getTag());
            // Job's setContext, setRequest and runJob are not public, so they are reached by
            // reflection and called in that order.
            Method setContext = Job.class.getDeclaredMethod("setContext", android.content.Context.class);
            setContext.setAccessible(true);
            setContext.invoke(job, app);
            Method setRequest = Job.class.getDeclaredMethod("setRequest", JobRequest.class, Bundle.class);
            setRequest.setAccessible(true);
            // An empty Bundle serves as the request's transient extras.
            setRequest.invoke(job, request, new Bundle());
            Method runJob = Job.class.getDeclaredMethod("runJob");
            runJob.setAccessible(true);
            // The job runs on a worker thread, as under the job manager, so the main looper stays
            // free to be turned by settleUntil.
            Thread worker = new Thread(() -> {
                try {
                    result[0] = (Job.Result) runJob.invoke(job);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            });
            worker.start();
            // Turns the main looper until the worker ends, for at most 5 s.
            settleUntil(() -> !worker.isAlive());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Cancelled afterwards so no request for this tag outlives the test.
        jobManager.cancelAllForTag(request.getTag());
        // Stays null if runJob threw on the worker thread.
        return result[0];
    }

    private LoyaltyOverview overview() {
        CimService cimService = app.getCimBackendComponent().getCimService();
        // blockingGet waits for the server's answer for the app's uuid, off any screen.
        return cimService.getLoyaltyOverview().blockingGet();
    }

    /**
     * Throws an AssertionError rather than returning null when no reward has the name.
     */
    private static LoyaltyOverview.Reward reward(LoyaltyOverview overview, String name) {
        for (LoyaltyOverview.Reward reward : overview.rewards) {
            if (reward.name.equals(name)) {
                return reward;
            }
        }
        throw new AssertionError("no reward " + name);
    }

    /** Another user of the programme (another uuid) and its transfer id. */
    private static String otherUsersTransferId(String uuid) throws Exception {
        // Asks the server directly, bypassing the app; the uuid cookie makes it treat the request
        // as a different user.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/loyalty/user").openConnection();
        connection.setRequestProperty("Cookie", "uuid=" + uuid);
        try (InputStream in = connection.getInputStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Only the transfer id is taken from the parsed overview.
            return LoganSquare.parse(json, LoyaltyOverview.class).transferId;
        }
    }

    private static void fillOrderForm(LoyaltyRewardOrderActivity order) {
        // Each field goes through type(), so the form's focus listener reads it.
        type(order, R.id.email, "anna@example.org");
        type(order, R.id.email_confirmation, "anna@example.org");
        type(order, R.id.forename, "Anna");
        type(order, R.id.surname, "Muster");
        type(order, R.id.address, "Bahnhofstrasse 1");
        type(order, R.id.zipcode, "8001");
        type(order, R.id.city, "Zürich");
        ((CheckBox) order.findViewById(R.id.tos_confirmation)).setChecked(true);
        // Submit is enabled only once every field and the box are set.
        assertTrue(order.findViewById(R.id.submit).isEnabled());
    }

    /** Types into a field and leaves it, as the form reads a field when it loses focus. */
    private static void type(Activity activity, int id, String value) {
        EditText field = activity.findViewById(id);
        field.setText(value);
        // Calls the focus listener directly with hasFocus false; a field without a listener would
        // throw here.
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    private static android.support.v4.view.ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.loyalty_overview_pager);
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Throws a ClassCastException if the id names a view that is not a TextView.
        return view.getText().toString();
    }

    /** The item view of a list row that shows the text, null when none does (yet). */
    private static View rowWithText(Activity activity, String text) {
        // Idles the main looper first so pending list binds have run.
        shadowOf(Looper.getMainLooper()).idle();
        TextView found = findText(activity.getWindow().getDecorView(), text);
        View row = found;
        // Climbs from the text view until the parent is a RecyclerView and returns that item view;
        // a text outside any list gives null.
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        return row;
    }

    private static TextView findText(View view, String text) {
        // Depth-first search with a contains match; it ignores visibility, unlike shownCoin.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
