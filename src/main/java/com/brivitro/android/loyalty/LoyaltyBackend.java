/*
 * Sends loyalty actions to the CIM service and keeps local coin state. triggerAction builds a
 * LoyaltyAction from a name, the user uuid and optional key/value pairs, serializes it as JSON and
 * posts it on the io scheduler. The result is delivered on the main thread; failures become
 * results that carry the error, and each result also goes to the optional listener. Coin clicks,
 * app launch and time-in-app tracking are built on triggerAction, and store visits are scheduled
 * as jobs. AchievementPopupListener and SnackbarListener are ready-made result consumers that show
 * achievements or awarded points on screen.
 */
package com.brivitro.android.loyalty;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bluelinelabs.logansquare.LoganSquare;
import com.evernote.android.job.JobManager;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.R;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.LoyaltyCoins;
import com.brivitro.android.widget.SnackbarQueue;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import timber.log.Timber;

import static com.brivitro.android.misc.Preconditions.checkNotNull;

/**
 * Triggers loyalty actions at the CIM backend and keeps track of loyalty coins.
 *
 * Custom actions can be triggered with key/value context arguments, e.g.:
 * ```
 * loyaltyBackend.triggerAction("myCustomActionName", "object_id", 1234567890L);
 * ```
 */
@CimBackendScope
public class LoyaltyBackend {
    /**
     * One hour in milliseconds; accumulated foreground time is submitted only once it reaches this
     * value.
     */
    private static final long TIME_SPENT_IN_APP_SUBMISSION_THRESHOLD = 60 * 60 * 1000;
    /**
     * Passed to Snackbar.make as a custom duration.
     */
    private static final int SNACK_BAR_DISPLAY_DURATION = 4 * 1000; // in milliseconds

    public static final int LOYALTY_SERIES_WEEKS = 5;

    private final CimService cimService;
    private final Settings settings;
    private final String userUuid;
    private final RuntimeToggles runtimeToggles;
    private final DatabaseHelper databaseHelper;
    private final JobManager jobManager;
    private final SessionTimer foregroundTimer;
    /**
     * Cleared by the first triggerAppLaunch call that passes the loyalty check, so this instance
     * sends APP_LAUNCH at most once.
     */
    private boolean firstLaunch = true;
    /**
     * Also receives each action's result (set by the older loyalty web screen); null for none.
     */
    private Consumer<LoyaltyActionResult> listener;

    @Inject
    public LoyaltyBackend(CimService cimService,
            Settings settings,
            RuntimeToggles runtimeToggles,
            DatabaseHelper databaseHelper,
            SessionTimer foregroundTimer,
            JobManager jobManager
    ) {
        this.cimService = checkNotNull(cimService);
        this.settings = checkNotNull(settings);
        this.runtimeToggles = checkNotNull(runtimeToggles);
        this.databaseHelper = checkNotNull(databaseHelper);
        this.foregroundTimer = checkNotNull(foregroundTimer);
        // Read once at construction; later changes to the stored uuid are not picked up by this
        // instance.
        this.userUuid = settings.getString("uuid");
        this.jobManager = checkNotNull(jobManager);
    }

    public Single<BrochureLoyaltyCoins> fetchCoins(Brochure brochure) {
        return BrochureLoyaltyCoins.fetch(
                brochure,
                settings,
                databaseHelper,
                cimService,
                runtimeToggles
        );
    }

    /**
     * Updates both the database and the passed coin objects, so callers holding the list see shown
     * = true without reloading.
     */
    public void markCoinsShown(List<LoyaltyCoin> coins) {
        LoyaltyCoins.markShown(databaseHelper, coins);

        for (LoyaltyCoin coin : coins)
            coin.shown = true;
    }

    /**
     * This needs to be called when user clicks on a loyalty coin.
     *
     * @param timeToClick time until the user tapped the coin
     * @return Single to subscribe to or be passed into doOnSuccess() of SnackbarListener
     */
    public Single<LoyaltyActionResult> triggerCoinClick(LoyaltyCoin coin, long timeToClick) {
        Single<LoyaltyActionResult> single;

        // Ensuring we only send timeToClick within the first
        // impression round, by only sending it if not previously shown.
        if (!coin.previouslyShown) {
            // For example, a first click on coin 42 after 3000 ms sends object_id=42 and
            // time_to_click=3000; a coin that was shown before sends only object_id.
            single = triggerAction("COIN_CLICK", "object_id", coin.coinId, "time_to_click", timeToClick);
        } else {
            single = triggerAction("COIN_CLICK", "object_id", coin.coinId);
        }

        return single.doOnSuccess(result -> {
            // the click is only stored when the backend call returned without error.
            if (result.error == null) {
                // The database write runs on the io scheduler and is not awaited, while the
                // in-memory flag is set at once on the thread that delivers the result.
                Completable.fromAction(() -> LoyaltyCoins.click(databaseHelper, coin))
                        .subscribeOn(Schedulers.io())
                        .subscribe();

                coin.clicked = true;
            }
        });
    }

    /**
     * Triggers the APP_LAUNCH action if loyalty is enabled. Only the
     * first call triggers it, later calls return an empty Maybe.
     */
    public Maybe<LoyaltyActionResult> triggerAppLaunch() {
        // While loyalty is disabled firstLaunch stays true, so a later call made after the toggle
        // turns on can still send APP_LAUNCH.
        if (runtimeToggles.hasLoyalty() && firstLaunch) {
            firstLaunch = false;

            return triggerAction("APP_LAUNCH").toMaybe();
        }

        return Maybe.empty();
    }

    public void onAppForeground() {
        if (runtimeToggles.hasLoyaltyAchievements()) {
            // Restarts timing on every foreground, so each session is measured from here to
            // onAppBackground.
            foregroundTimer.restartTimer();
        }
    }

    public void onAppBackground() {
        // isRunning skips a background event that has no running timer to read.
        if (runtimeToggles.hasLoyaltyAchievements() && foregroundTimer.isRunning()) {
            // Adds this session to the stored total. For example, a stored 3,000,000 ms plus a
            // 700,000 ms session gives 3,700,000, which is at least 3,600,000, so
            // TIME_SPENT_IN_APP is sent with duration 3700000 and the stored total becomes 0. A
            // 500,000 ms session would instead store 3,500,000.
            long timeInForeground = settings.getLong("LOYALTY_APP_FOREGROUND_TIME")
                    + foregroundTimer.getDurationMillis();

            if (timeInForeground >= TIME_SPENT_IN_APP_SUBMISSION_THRESHOLD) {
                triggerAction("TIME_SPENT_IN_APP", "duration", timeInForeground)
                        .subscribe();

                // The total is reset as soon as the request is started, whatever its outcome.
                timeInForeground = 0;
            }

            // Reset or update foreground time in settings.
            settings.setLong("LOYALTY_APP_FOREGROUND_TIME", timeInForeground);
        }
    }

    /**
     * Schedules the store visit task for given store.
     */
    public void scheduleStoreVisit(long storeId, String storeUuid) {
        if (runtimeToggles.hasLoyaltyAchievements()) {
            LoyaltyStoreVisitTask.schedule(jobManager, storeId, storeUuid);
        }
    }

    /**
     * Uses the same toggle and the same storeId and storeUuid pair as scheduleStoreVisit.
     */
    public void cancelScheduledStoreVisit(long storeId, String storeUuid) {
        if (runtimeToggles.hasLoyaltyAchievements()) {
            LoyaltyStoreVisitTask.cancel(jobManager, storeId, storeUuid);
        }
    }

    public void setListener(Consumer<LoyaltyActionResult> listener) {
        this.listener = listener;
    }

    /**
     * Triggers the given action name using the given context arguments.
     */
    public Single<LoyaltyActionResult> triggerAction(String actionName, Object... contextArgs) {
        final LoyaltyAction action;

        // A call with no extra arguments arrives as an empty array, which gives an empty context
        // map. The no-context constructor is used only when a null array is passed explicitly.
        if (contextArgs != null) {
            action = new LoyaltyAction(actionName, userUuid, parseContextArguments(contextArgs));
        } else {
            action = new LoyaltyAction(actionName, userUuid);
        }

        return triggerAction(action);
    }

    /**
     * With loyalty disabled, or when serialization throws, this returns Single.never().
     * Subscribers then get neither success nor error, so follow-up steps such as the doOnSuccess
     * in triggerCoinClick never run.
     */
    private Single<LoyaltyActionResult> triggerAction(LoyaltyAction action) {
        if (runtimeToggles.hasLoyalty()) {
            try {
                return cimService
                        .triggerLoyaltyAction(
                            RequestBody.create(
                                MediaType.parse("application/json; charset=utf8"),
                                LoganSquare.serialize(action)
                            )
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(result -> Timber.d("Triggered loyalty action: %s", action))
                        .doOnError(e -> Utils.logThrowable(e, String.format(Locale.ENGLISH,
                                "Failed to trigger loyalty action: %s", action)))
                        .onErrorReturn(LoyaltyActionResult::new) // errors are passed on as results
                        .doOnSuccess(result -> {
                            // Runs on the main thread after onErrorReturn, so the listener
                            // receives error results as well as successes.
                            if (listener != null) listener.accept(result);
                        });
            } catch (IOException e) {
                // LoganSquare.serialize declares IOException; here the failure is only logged.
                Timber.w(e, "Failed to trigger loyalty action: %s", action);
            }
        }

        return Single.never();
    }

    /**
     * Turns alternating key/value arguments into a map. For example, ["object_id", 42L,
     * "time_to_click", null] gives {object_id=42}: null values are dropped, an odd length is
     * rejected, and a non-String key is rejected.
     */
    private Map<String, Object> parseContextArguments(Object[] contextKeyValuePairs) {
        if (contextKeyValuePairs.length % 2 != 0)
            throw new IllegalArgumentException("Cannot give context key without corresponding value!");

        Map<String, Object> contextArguments = new HashMap<>();
        // j is always i + 1, the index of the value. Because the length is even, i < length - 1
        // visits every pair.
        for (int i = 0, j = 1; i < contextKeyValuePairs.length - 1; i += 2, j += 2) {
            if (!(contextKeyValuePairs[i] instanceof String)) {
                throw new IllegalArgumentException("Context keys must be strings!");
            }
            if (contextKeyValuePairs[j] != null) {
                contextArguments.put((String) contextKeyValuePairs[i], contextKeyValuePairs[j]);
            }
        }
        return contextArguments;
    }

    /**
     * Created through LoyaltyBackend_AchievementPopupListenerFactory, which supplies Settings
     * while the caller passes only the view.
     */
    @AutoFactory
    public static final class AchievementPopupListener implements Consumer<LoyaltyActionResult> {
        private final ViewGroup content;
        private final Settings settings;

        public AchievementPopupListener(View view,
                                        @Provided Settings settings) {
            // The popup is shown in the container that Utils.findContent returns for the given
            // view.
            this.content = Utils.findContent(view);
            this.settings = settings;
        }

        @Override
        public void accept(LoyaltyActionResult result) {
            // A null or empty list stores nothing and shows no popup.
            if (result.achievements == null || result.achievements.isEmpty())
                return;

            // Remember the latest unlock time as last overview fetch.
            long latestAchievementUnlock = 0;

            // Keeps the largest unlockedAt. For example, unlock times 100, 250 and 180 store 250.
            for (LoyaltyAchievement achievement : result.achievements) {
                if (achievement.unlockedAt > latestAchievementUnlock) {
                    latestAchievementUnlock = achievement.unlockedAt;
                }
            }

            // Stays 0 only when no unlockedAt is positive, and then the stored value is left
            // unchanged.
            if (latestAchievementUnlock > 0) {
                settings.setLong("LAST_LOYALTY_OVERVIEW_FETCH", latestAchievementUnlock);
            }

            // Display Popup message on top of current view.
            LoyaltyNewlyUnlockedAchievementPopup.show(content, result.achievements);
        }
    }

    /**
     * Shows the awarded-points message as a snackbar whose action opens LoyaltyOnboardingActivity.
     */
    public static final class SnackbarListener implements Consumer<LoyaltyActionResult> {
        private final Context context;
        private final View view;
        private final SnackbarQueue snackbarQueue;

        /**
         * This returns a LoyaltyActionResult listener that listens to
         * trigger* methods and displays a notification when points are
         * gained.
         *
         * @param view any View or ViewGroup, preferably wrapped by a CoordinatorLayout
         * @param snackbarQueue a queue instance for displaying the snackbar
         */
        public SnackbarListener(View view, SnackbarQueue snackbarQueue) {
            this.context = checkNotNull(view).getContext();
            this.snackbarQueue = snackbarQueue;
            // Prefers an enclosing CoordinatorLayout as the snackbar anchor and falls back to
            // Utils.findContent.
            View coordinatorLayout = findCoordinatorLayout(view);
            this.view = coordinatorLayout == null ? Utils.findContent(view) : coordinatorLayout;
        }

        @Override
        public void accept(LoyaltyActionResult result) {
            // Results without pointsAwarded, or without a message in it, show nothing.
            if (result.pointsAwarded != null && result.pointsAwarded.message != null) {
                snackbarQueue.show(
                        Snackbar.make(view, result.pointsAwarded.message, SNACK_BAR_DISPLAY_DURATION)
                                .setActionTextColor(
                                        ContextCompat.getColor(context, R.color.ci_primary)
                                )
                                .setAction(context.getString(R.string.lpt_points), it -> {
                                    context.startActivity(
                                            new Intent(context, LoyaltyOnboardingActivity.class)
                                    );
                                })
                );
            }
        }

        /**
         * Starts at the view itself when it is a ViewParent (a ViewGroup), otherwise at its
         * parent, and walks up the hierarchy. Returns the first CoordinatorLayout it finds, or
         * null if there is none or the view is null.
         */
        private static View findCoordinatorLayout(View view) {
            ViewParent parent = view != null && view instanceof ViewParent
                    ? (ViewParent) view
                    : view != null ? view.getParent() : null;

            while (parent != null) {
                if (parent instanceof CoordinatorLayout) {
                    return (CoordinatorLayout) parent;
                }

                parent = parent.getParent();
            }

            return null;
        }
    }
}
