/*
 * Decides, from two persisted flags and the achievements toggle, whether loyalty onboarding still
 * has to be shown, and routes the view to the overview or FAQ screen once it is done. onStart
 * stores the focus achievement and then either skips ahead or shows the achievements step. The
 * click handlers mark onboarding as completed and then navigate. Navigation is dropped when no
 * view is attached, and the saved state is always empty.
 */
package com.brivitro.android.loyalty;

import android.os.Bundle;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.presenter.Presenter;

public final class LoyaltyOnboardingPresenter extends Presenter<LoyaltyOnboardingPresenter.View> {
    private final Settings settings;
    private final RuntimeToggles runtimeToggles;
    private LoyaltyAchievement focusAchievement;

    public LoyaltyOnboardingPresenter(final Settings settings, final RuntimeToggles runtimeToggles) {
        this.settings = settings;
        this.runtimeToggles = runtimeToggles;
    }

    public void onStart(final LoyaltyAchievement focusAchievement) {
        this.focusAchievement = focusAchievement;
        // Example: completed flag set and toggle off counts as seen, so the user skips to the
        // overview with onboardingFinished false. Completed set, toggle on and achievements flag
        // unset is not seen, so the achievements step is shown. Completed unset triggers neither,
        // and the view keeps its default content.
        if (hasSeenLoyaltyOnboarding()) {
            goToNextActivity(false);
            return;
        }

        if (shouldShowAchievementsOnboarding()) {
            getView().showAchievementsOnboarding();
        }
    }

    public void onFinishOnboardingClick() {
        setOnboardingShown();
        goToNextActivity(true);
    }

    public void onRulesButtonClick() {
        setOnboardingShown();
        goToNextActivity(true, true);
    }

    private boolean shouldShowAchievementsOnboarding() {
        // True only for users who finished the base onboarding but not yet the achievements step
        // while the toggle is on.
        return runtimeToggles.hasLoyaltyAchievements()
            && settings.getBoolean("LOYALTY_ONBOARDING_COMPLETED")
            && !settings.getBoolean("LOYALTY_ACHIEVEMENTS_ONBOARDING_SHOW");
    }

    private void setOnboardingShown() {
        settings.setBoolean("LOYALTY_ONBOARDING_COMPLETED", true);
        // The achievements flag is written only with the toggle on; if the toggle is enabled
        // later, hasSeenLoyaltyOnboarding turns false and the achievements step shows again.
        if (runtimeToggles.hasLoyaltyAchievements()) {
            settings.setBoolean("LOYALTY_ACHIEVEMENTS_ONBOARDING_SHOW", true);
        }
    }

    private boolean hasSeenLoyaltyOnboarding() {
        return settings.getBoolean("LOYALTY_ONBOARDING_COMPLETED") && (!runtimeToggles.hasLoyaltyAchievements() || settings.getBoolean("LOYALTY_ACHIEVEMENTS_ONBOARDING_SHOW"));
    }

    private void goToNextActivity(final boolean onboardingFinished) {
        goToNextActivity(onboardingFinished, false);
    }

    private void goToNextActivity(final boolean onboardingFinished, final boolean immediatelyFaq) {
        // Also skips finishActivity, so nothing happens when no view is attached.
        if (!hasViewAttached()) return;

        if (immediatelyFaq) {
            getView().startLoyaltyFaq(onboardingFinished);
        }
        else {
            getView().startLoyaltyOverview(onboardingFinished, focusAchievement);
        }
        // Both branches start the next screen before finishing this one.
        getView().finishActivity();
    }

    /**
     * Nothing to restore; the activity passes focusAchievement again from its intent.
     */
    @Override
    public void parseState(Bundle state) {
    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    interface View {
        void showAchievementsOnboarding();
        void startLoyaltyOverview(boolean onboardingFinished, LoyaltyAchievement focusAchievement);
        void startLoyaltyFaq(boolean onboardingFinished);
        void finishActivity();
    }
}
