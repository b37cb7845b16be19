/*
 * Fetches the loyalty overview once through the Loader lifecycle and caches it for later starts.
 * The request runs on the io scheduler and results arrive on the main thread. On success,
 * achievements are flagged as newly unlocked against a stored timestamp and as section
 * achievements, then cached and delivered; on failure null is delivered. Stop, cancel and reset
 * dispose the subscription, and only a cancel reports cancellation.
 */
package com.brivitro.android.loyalty;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@AutoFactory
public class LoyaltyOverviewLoader extends Loader<LoyaltyOverview> {
    private final Mixpanel.ImpressionManager.ContentLoadStatus loadStatus;
    private final CimService cimService;
    private final Settings settings;
    private LoyaltyOverview data;
    private Disposable disposable;
    /**
     * Tells a cancel-driven dispose apart from one caused by stop or reset, because the
     * doOnDispose hook delivers a cancellation only when this is true.
     */
    private boolean canceled = false;

    public LoyaltyOverviewLoader(
        Mixpanel.ImpressionManager.ContentLoadStatus loadStatus,
        @Provided Context context,
        @Provided CimService cimService,
        @Provided Settings settings
    ) {
        super(context);
        this.loadStatus = loadStatus;
        this.cimService = cimService;
        this.settings = settings;
    }

    @Override
    protected void onStartLoading() {
        // A cached result is redelivered without a request; only onReset clears it.
        if (data != null) {
            deliverResult(data);
            return;
        }

        // The flag is cleared before subscribing, so a cancel from an earlier run can't make this
        // subscription's dispose report a cancellation.
        canceled = false;
        disposable = cimService.getLoyaltyOverview()
            .compose(ApiUtils.withLoadTracking(loadStatus))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(() -> {if (canceled) deliverCancellation();})
            .subscribe(result -> {
                // Runs before caching and also overwrites the stored fetch timestamp, so each
                // fetched result is compared against the previous fetch only.
                markNewlyUnlockedAchievements(result);
                markSectionAchievements(result);

                data = result;

                deliverResult(result);
            }, throwable -> {
                Utils.logThrowable(throwable, "Failed to load loyalty overview");

                // On error the data stays null, so the next start issues a new request.
                deliverResult(null);
            });
    }

    @Override
    protected void onStopLoading() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected boolean onCancelLoad() {
        if (disposable != null) {
            // The flag is set before dispose because the doOnDispose hook runs synchronously
            // during dispose and reads it.
            canceled = true;
            disposable.dispose();

            return true;
        }

        return false;
    }

    @Override
    protected void onReset() {
        // The flag is cleared before disposing, so a reset never delivers a cancellation.
        canceled = false;

        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
        data = null;
    }

    private void markSectionAchievements(LoyaltyOverview overview) {
        if (overview.achievementSections != null) {
            for (LoyaltyOverview.AchievementSection section : overview.achievementSections) {
                // Expects every section to carry a non-null sectionAchievement.
                section.sectionAchievement.isSectionAchievement = true;
            }
        }
    }

    private void markNewlyUnlockedAchievements(LoyaltyOverview overview) {
        // A stored value of 0 skips marking, so no achievement is flagged as new on that load.
        // Example: with a stored 1000, unlockedAt 1200 is marked but unlockedAt 1000 is not,
        // because the comparison is strict.
        final long lastLoyaltyOverviewLoad = settings.getLong("LAST_LOYALTY_OVERVIEW_FETCH");
        if (lastLoyaltyOverviewLoad != 0 && overview.achievementSections != null) {
            for (LoyaltyOverview.AchievementSection section : overview.achievementSections) {
                if (section.sectionAchievement.isUnlocked() && section.sectionAchievement.unlockedAt > lastLoyaltyOverviewLoad) {
                    section.sectionAchievement.markNewlyUnlocked();
                }
                for (LoyaltyAchievement achievement : section.achievements) {
                    if (achievement.isUnlocked() && achievement.unlockedAt > lastLoyaltyOverviewLoad) {
                        achievement.markNewlyUnlocked();
                    }
                }
            }
        }
        // Runs even when sections are null. It stores the server's epoch for the next comparison
        // against unlockedAt and clears the new-achievements check flag.
        settings.setLong("LAST_LOYALTY_OVERVIEW_FETCH", overview.serverEpoch);
        settings.setBoolean("LOYALTY_CHECK_FOR_NEW_ACHIEVEMENTS", false);
    }
}
