/*
 * Shows one achievement's details as a pop-up that zooms out of a tapped image's bounds to the
 * full content area, with a dim overlay view from the caller fading in behind it. setAchievement
 * fills the texts, the image and the color theme from a LoyaltyAchievement. show works out a start
 * scale and position from the image rectangle and animates the pop-up into place. hide fades the
 * pop-up and the overlay out, then sets both GONE. currentAnimator holds the latest animation so
 * that each show or hide cancels the one before it.
 */
package com.brivitro.android.loyalty;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.misc.Utils;

import net.nightwhistler.htmlspanner.HtmlSpanner;

@SuppressLint("ViewConstructor")
public class LoyaltyAchievementPopup extends FrameLayout {
    /**
     * Duration in milliseconds shared by the show and hide animations.
     */
    private static final long ANIMATION_DURATION = 200;

    private final View dimOverlay;
    /**
     * The show or hide animation started last, kept so the next call can cancel it before starting
     * its own.
     */
    private Animator currentAnimator;

    @BindView(R.id.header)
    View header;
    @BindView(R.id.achievement_image)
    SimpleDraweeView achievementImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.close)
    ImageView close;

    public LoyaltyAchievementPopup(Context context, View dimOverlay) {
        super(context);

        this.dimOverlay = dimOverlay;

        // The layout is inflated into this FrameLayout first, because ButterKnife.bind below looks
        // the bound views up among its children.
        inflate(context, R.layout.loyalty_achievement_popup, this);

        // Stays invisible until show animates it in.
        setVisibility(View.INVISIBLE);

        ButterKnife.bind(this);

        close.setOnClickListener(view -> this.hide());
    }

    public void setAchievement(LoyaltyAchievement achievement) {
        title.setText(achievement.title);
        summary.setText(achievement.summary);

        // The description holds HTML, which HtmlSpanner turns into styled text with surplus
        // whitespace removed.
        HtmlSpanner htmlSpanner = new HtmlSpanner(this.getContext());
        htmlSpanner.setStripExtraWhiteSpace(true);

        description.setText(htmlSpanner.fromHtml(achievement.description));

        // points
        if (achievement.reward != null && achievement.reward > 0) {
            setPoints(achievement.reward);
        } else {
            // A null, zero or negative reward hides the points badge, while a positive reward
            // fills and shows it through setPoints.
            points.setVisibility(GONE);
        }

        // progress bar
        if (achievement.progress != null) {
            // A null progress leaves the bar's current value unchanged.
            progressBar.setProgress(achievement.progress);
        }

        // image
        if (achievement.isUnlocked() && achievement.unlockedImage != null) {
            // Both image maps are looked up by the value Utils.getDensity returns for the current
            // resources. An unlocked achievement uses unlockedImage, and an unlocked one without
            // that map, or a locked one, uses lockedImage. With neither map, the image is left as
            // it was.
            achievementImage.setImageURI(achievement.unlockedImage.get(Utils.getDensity(getResources())));
        } else if (achievement.lockedImage != null) {
            achievementImage.setImageURI(achievement.lockedImage.get(Utils.getDensity(getResources())));
        }

        // The casts rely on the layout's progress drawable being a LayerDrawable whose background
        // layer is a GradientDrawable.
        GradientDrawable progressBarBackgroundDrawable =
                (GradientDrawable) ((LayerDrawable) progressBar.getProgressDrawable())
                        .findDrawableByLayerId(android.R.id.background);

        progressBarBackgroundDrawable.setColor(ContextCompat.getColor(getContext(), R.color.ci_grey_light));

        // progress colors
        if (achievement.isSectionAchievement && achievement.isUnlocked()) {
            // Unlocked section achievements get the orange theme and a gradient header. Other
            // unlocked ones get the primary color. Locked ones get a grey header and badge and a
            // smaller grey close icon for the light background.
            setProgressBarColor(R.color.marktjagd_ci_orange);
            setPointsHolderColor(R.color.marktjagd_ci_orange);
            header.setBackgroundResource(R.drawable.background_loyalty_section_achievement_gradient);
            close.setImageResource(R.drawable.ic_close_white_24dp);
        } else if (achievement.isUnlocked()) {
            setProgressBarColor(R.color.ci_primary);
            setPointsHolderColor(R.color.ci_primary);
            setHeaderColor(R.color.ci_primary);
            close.setImageResource(R.drawable.ic_close_white_24dp);
        } else {
            setProgressBarColor(R.color.ci_primary);
            setPointsHolderColor(R.color.ci_grey);
            setHeaderColor(R.color.ci_grey_light);
            close.setImageResource(R.drawable.ic_close_grey_16dp);
        }
    }

    public void show(Rect imageBounds) {
        // Hide all potentially running animations.
        if (currentAnimator != null) {
            // Cancelling a running hide also runs its end listener, which sets this view and the
            // overlay GONE. The visibility calls below therefore have to come after this cancel,
            // or they would be undone.
            currentAnimator.cancel();
        }

        // Calculate bounds to display the loyalty achievement pop-up in.
        Point size = new Point();
        Rect popupBounds = new Rect();

        // Retrieve the content's visible bounds and its global offset.
        Utils.findContent(this).getGlobalVisibleRect(popupBounds, size);

        // adjust the bounds to adhere to the global offset of the pop up
        imageBounds.offset(-size.x, -size.y);
        // Both rects move into content-relative coordinates.
        popupBounds.offset(-size.x, -size.y);

        // Adjust the start bounds to be the same aspect ratio as the final
        // bounds using the "center crop" technique. This prevents undesirable
        // stretching during the animation. Also calculate the start scaling
        // factor (the end scaling factor is always 1.0).
        float startScale;

        // image's and content's aspect ratios
        float imageAspectRatio = (float) imageBounds.width() / imageBounds.height();
        // Both rectangles are now in the same coordinate space, so their ratios of width to height
        // can be compared directly.
        float contentAspectRatio = (float) popupBounds.width() / popupBounds.height();

        // When the content is relatively wider than the image, heights are matched and the start
        // rectangle is widened equally on both sides. Otherwise widths are matched and it is
        // extended at top and bottom. Either way it takes the content's aspect ratio and still
        // covers the image.
        if (contentAspectRatio > imageAspectRatio) {
            startScale = (float) imageBounds.height() / popupBounds.height();
            float startWidth = startScale * popupBounds.width();

            float deltaWidth = (startWidth - imageBounds.width()) / 2;
            imageBounds.left -= deltaWidth;
            imageBounds.right += deltaWidth;
        } else {
            // Example: a 100x100 image and 400x800 content give startScale 100/400 = 0.25 and
            // startHeight 0.25 * 800 = 200. deltaHeight is then (200 - 100) / 2 = 50, so the start
            // rectangle becomes 100x200 with the same centre.
            startScale = (float) imageBounds.width() / popupBounds.width();
            float startHeight = startScale * popupBounds.height();

            float deltaHeight = (startHeight - imageBounds.height()) / 2;
            imageBounds.top -= deltaHeight;
            imageBounds.bottom += deltaHeight;
        }

        // Set the pivot point for SCALE_X and SCALE_Y transformations to the top-left
        // corner of the zoomed-in view (the default is the center of the view).
        setVisibility(VISIBLE);
        // A previous hide leaves this view at alpha 0, so alpha is reset before the pop-up becomes
        // visible again.
        setAlpha(1f);
        dimOverlay.setVisibility(View.VISIBLE);

        // With the pivot at the top-left corner, a view scaled by startScale and placed at the
        // start rectangle's left and top covers exactly that rectangle.
        setPivotX(0f);
        setPivotY(0f);

        // Construct and run the zoom in animation by scaling up and moving
        // the zoomed-in view into place while simultaneously fading in the dim overlay.
        AnimatorSet set = new AnimatorSet();
        // Position and scale move together from the start rectangle to the content bounds, while
        // the dim overlay fades in from transparent.
        set.play(ObjectAnimator.ofFloat(this, View.X, imageBounds.left, popupBounds.left))
                .with(ObjectAnimator.ofFloat(this, View.Y, imageBounds.top, popupBounds.top))
                .with(ObjectAnimator.ofFloat(this, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(this, View.SCALE_Y, startScale, 1f))
                .with(ObjectAnimator.ofFloat(dimOverlay, View.ALPHA, 0f, 1f));

        set.setDuration(ANIMATION_DURATION);
        set.setInterpolator(new DecelerateInterpolator());

        // Stored before start so that a hide or show called during this animation can cancel it.
        currentAnimator = set;

        set.start();
    }

    public void hide() {
        // Hide all potentially running animations.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        // create new animation that animates the pop up to fade out
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(dimOverlay, View.ALPHA, 1f, 0f))
                .with(ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f));

        set.setDuration(ANIMATION_DURATION);
        set.setInterpolator(new AccelerateInterpolator());
        // The views become GONE only when the fade ends, so they stay in place while it runs. A
        // show that cancels this fade triggers this listener first and then makes them visible
        // again.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                dimOverlay.setVisibility(GONE);
            }
        });

        currentAnimator = set;
        set.start();
    }

    private void setProgressBarColor(@ColorRes int color) {
        LayerDrawable progressBarDrawables = (LayerDrawable) progressBar.getProgressDrawable();
        Drawable foregroundDrawable = progressBarDrawables.findDrawableByLayerId(android.R.id.progress);
        // SRC_IN replaces the progress layer's color with the given one while keeping its shape
        // and transparency.
        foregroundDrawable.setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);
    }

    private void setPoints(int value) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources()
                .getString(R.string.loyalty_overview_points, String.valueOf(value)));

        // Bolds as many leading characters as the number has digits, for example the first 3
        // characters for a reward of 150.
        spannableStringBuilder.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                String.valueOf(value).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        points.setText(spannableStringBuilder);
        points.setVisibility(VISIBLE);
    }

    private void setHeaderColor(@ColorRes int color) {
        header.setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    private void setPointsHolderColor(@ColorRes int color) {
        // The cast relies on the badge's background being a GradientDrawable, whose fill color
        // setColor replaces.
        GradientDrawable pointsHolderDrawable = (GradientDrawable) points.getBackground();
        pointsHolderDrawable.setColor(ContextCompat.getColor(getContext(), color));
    }
}
