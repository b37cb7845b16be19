/*
 * Shows a full-screen overlay that steps through newly unlocked achievements one at a time, with
 * confetti, a reward label and an animated progress bar. show removes a popup already tagged in
 * the root view and adds a new one; the constructor inflates the layout, binds the views and
 * displays the first achievement. Tapping the dim overlay or close advances a shared iterator, and
 * the popup hides itself once the iterator runs out. The button hides the popup and passes the
 * current achievement to a listener, which by default opens the onboarding activity focused on it.
 */
package com.brivitro.android.loyalty;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.widget.ConfettiRain;

import java.util.Iterator;
import java.util.List;

/**
 * Only a private constructor with extra arguments exists, not the standard View constructors that
 * layout inflation uses.
 */
@SuppressLint("ViewConstructor")
public class LoyaltyNewlyUnlockedAchievementPopup extends FrameLayout {
    @BindView(R.id.dim_overlay) View dimOverlay;
    @BindView(R.id.header) View header;
    @BindView(R.id.close) View close;
    @BindView(R.id.image) SimpleDraweeView image;
    @BindView(R.id.reward) TextView reward;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.summary) TextView summary;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.button) View button;

    private final ConfettiRain confetti;
    /**
     * Shared cursor over the list given to show; each showNext call consumes one entry, and
     * nothing rewinds it.
     */
    private final Iterator<LoyaltyAchievement> achievements;
    private final OnMyAchievementsClickListener myAchievementsClickListener;

    public static void show(final ViewGroup rootView, final List<LoyaltyAchievement> achievements) {
        // Default listener: opens the onboarding activity with the tapped achievement as the focus
        // extra.
        show(rootView, achievements, achievement ->
            rootView.getContext().startActivity(
                new Intent(rootView.getContext(), LoyaltyOnboardingActivity.class)
                    .putExtra(LoyaltyOnboardingActivity.ARG_FOCUS_ACHIEVEMENT, achievement)
            )
        );
    }

    public static void show(
        final ViewGroup rootView,
        final List<LoyaltyAchievement> achievements,
        final OnMyAchievementsClickListener onMyAchievementsClickListener
    ) {
        // An empty list adds nothing and leaves any existing popup in place.
        if (achievements.isEmpty()) return;

        // The class object is the tag set in the constructor, so a new call replaces a popup from
        // an earlier one instead of stacking it.
        LoyaltyNewlyUnlockedAchievementPopup previousPopup =
            rootView.findViewWithTag(LoyaltyNewlyUnlockedAchievementPopup.class);
        if (previousPopup != null) rootView.removeView(previousPopup);

        rootView.addView(
            new LoyaltyNewlyUnlockedAchievementPopup(
                rootView.getContext(),
                achievements,
                onMyAchievementsClickListener
            ));
    }

    private LoyaltyNewlyUnlockedAchievementPopup(
        final Context context,
        final List<LoyaltyAchievement> achievements,
        final OnMyAchievementsClickListener onMyAchievementsClickListener
    ) {
        super(context);
        this.achievements = achievements.iterator();
        this.myAchievementsClickListener = onMyAchievementsClickListener;

        // Layout is inflated into this view before binding so the bound ids exist; the tag lets a
        // later show call find and remove this popup.
        inflate(context, R.layout.loyalty_newly_unlocked_achievement_popup, this);
        setTag(LoyaltyNewlyUnlockedAchievementPopup.class);
        ButterKnife.bind(this);

        confetti = new ConfettiRain(this);

        // Starts fully transparent; the first showNext fades it in.
        setAlpha(0f);

        dimOverlay.setOnClickListener(v -> showNext());
        close.setOnClickListener(v -> showNext());
        // show has already rejected an empty list, so this call displays the first achievement.
        showNext();
    }

    private void showNext() {
        // Hidden with GONE but still attached to the root until the next show call removes it.
        if (!achievements.hasNext()) {
            setVisibility(GONE);
            return;
        }

        final LoyaltyAchievement achievement = achievements.next();

        // Section achievements use orange for the header, reward badge and progress fill; all
        // others use the primary color.
        header.setBackgroundColor(ContextCompat.getColor(getContext(),
            achievement.isSectionAchievement ? R.color.marktjagd_ci_orange : R.color.ci_primary));

        // Expects the reward label's background to be a GradientDrawable; a different drawable
        // makes this cast throw.
        final GradientDrawable rewardBackground = (GradientDrawable) reward.getBackground();
        rewardBackground.setColor(ContextCompat.getColor(getContext(),
            achievement.isSectionAchievement ? R.color.marktjagd_ci_orange : R.color.ci_primary));

        final LayerDrawable progressDrawable = (LayerDrawable) progress.getProgressDrawable();
        ((GradientDrawable) progressDrawable.findDrawableByLayerId(android.R.id.background))
            .setColor(ContextCompat.getColor(getContext(), R.color.ci_grey_light));

        // The filter is cleared for other achievements so the orange of an earlier section
        // achievement does not carry over to the next one.
        if (achievement.isSectionAchievement) {
            ((LayerDrawable) progress.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress)
                .setColorFilter(ContextCompat.getColor(getContext(), R.color.marktjagd_ci_orange),
                    PorterDuff.Mode.SRC_IN);
        } else {
            ((LayerDrawable) progress.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress)
                .clearColorFilter();
        }

        // Cleared first so a previous image does not stay on screen when unlockedImage is null.
        image.setImageURI((String) null);
        if (achievement.unlockedImage != null) {
            // unlockedImage is keyed by screen density; the entry for this device's density is
            // loaded.
            image.setImageURI(achievement.unlockedImage.get(Utils.getDensity(getResources())));
        }

        // This local shadows the TextView field, so this.reward below is needed to reach the
        // label.
        final Integer reward = achievement.reward;
        if (reward != null && reward > 0) {
            // Example: a reward of 25 gives the plural string for 25, and the bold span covers its
            // first 2 characters, the length of "25"; this expects the text to begin with the
            // number.
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(
                getResources().getQuantityString(R.plurals.points, reward, reward));

            spannable.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                String.valueOf(reward).length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            this.reward.setText(spannable);
            this.reward.setVisibility(VISIBLE);
        } else {
            this.reward.setVisibility(GONE);
        }

        title.setText(achievement.title);
        summary.setText(achievement.summary);

        // Reset to 0, then after a one second delay the bar animates from 0 to 100 over one
        // second.
        progress.setProgress(0);
        progress.postDelayed(() -> {
                ValueAnimator animator = ValueAnimator.ofInt(0, 100);
                animator.setDuration(1000);
                animator.addUpdateListener(a -> {
                    progress.setProgress((int) a.getAnimatedValue());
                });
                animator.start();
            }, 1000L);

        // Set again for each achievement so the listener gets the one currently on screen.
        button.setOnClickListener(v -> {
            setVisibility(GONE);
            myAchievementsClickListener.onMyAchievementsClick(achievement);
        });

        // The fade runs only on the first display; later achievements appear at full opacity.
        if (getAlpha() < 1) {
            animate().alpha(1).start();
        }

        confetti.show();
    }

    /**
     * Receives the achievement on screen when its button is tapped, after the popup has been
     * hidden.
     */
    public interface OnMyAchievementsClickListener {
        void onMyAchievementsClick(final LoyaltyAchievement achievement);
    }
}
