/*
 * Shows one traffic-light entry with a label, a kind and a collapsible description, on a
 * background picked by color name or a grey fallback. Tapping the top section toggles the
 * description, whose height is animated between zero and its full measured height. The collapsed
 * flag changes at once, so a second tap during an animation cancels it and runs the reverse. setup
 * or setupFallback fills the texts and background.
 */
package com.brivitro.android.product_summary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;

import timber.log.Timber;

public class WineTrafficLightView extends FrameLayout {
    /**
     * Animation length in milliseconds, used for both expand and collapse.
     */
    private static final int DURATION = 200;

    @BindView(R.id.top_section) View topSection;
    @BindView(R.id.button) ImageView button;
    @BindView(R.id.label) TextView label;
    @BindView(R.id.kind) TextView kind;
    @BindView(R.id.description) TextView description;

    /**
     * Starts true, so the first toggle expands; expand and collapse return early when the view is
     * already in the requested state.
     */
    private boolean collapsed = true;
    /**
     * Kept so a new animation can cancel a running one; otherwise two animators would set the
     * description height in turn.
     */
    private ValueAnimator currentAnimation;

    public WineTrafficLightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.wine_traffic_light_view, this);
        ButterKnife.bind(this);

        topSection.setOnClickListener(v -> toggle());
    }

    public void setup(String text, String descriptionText, String color, @StringRes int kindStringId) {
        label.setText(text);
        kind.setText(kindStringId);
        description.setText(descriptionText);
        setBackground(color);
    }

    public void setupFallback(@StringRes int descriptionStringId, @StringRes int kindStringId) {
        label.setText(R.string.no_information);
        kind.setText(kindStringId);
        description.setText(descriptionStringId);
        setBackgroundResource(R.drawable.background_wine_traffic_light_grey);
    }

    public void toggle() {
        if (collapsed) {
            expand();
        } else {
            collapse();
        }
    }

    public void expand() {
        if (!collapsed) return;

        if (currentAnimation != null) currentAnimation.cancel();

        // Animates from 0, not from the current height, up to the full text height, and sets the
        // description's layout height on each frame.
        currentAnimation = ValueAnimator.ofInt(0, getDescriptionHeight());
        currentAnimation.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = description.getLayoutParams();
            layoutParams.height = val;
            description.setLayoutParams(layoutParams);
        });

        currentAnimation.setInterpolator(new LinearInterpolator());
        currentAnimation.setDuration(DURATION);
        currentAnimation.start();

        button.setImageResource(R.drawable.ic_expand_less_white_24dp);

        collapsed = false;
    }

    public void collapse() {
        if (collapsed) return;

        if (currentAnimation != null) currentAnimation.cancel();

        // Starts from the full measured height even when an expand was cancelled part way.
        currentAnimation = ValueAnimator.ofInt(getDescriptionHeight(), 0);
        currentAnimation.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = description.getLayoutParams();
            layoutParams.height = val;
            description.setLayoutParams(layoutParams);
        });

        currentAnimation.setInterpolator(new LinearInterpolator());
        currentAnimation.setDuration(DURATION);
        currentAnimation.start();

        button.setImageResource(R.drawable.ic_expand_more_white_24dp);

        collapsed = true;
    }

    private int getDescriptionHeight() {
        // Measures with at most the current width and an unbounded height, which gives the height
        // the fully wrapped text needs whatever its current layout height is.
        description.measure(MeasureSpec.makeMeasureSpec(description.getMeasuredWidth(), MeasureSpec.AT_MOST),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        return description.getMeasuredHeight();
    }

    /**
     * Maps the three known color names to drawables; any other name only logs a warning and leaves
     * the background unchanged.
     */
    private void setBackground(String color) {
        switch (color) {
            case "red":
                setBackgroundResource(R.drawable.background_wine_traffic_light_red);
                break;
            case "yellow":
                setBackgroundResource(R.drawable.background_wine_traffic_light_yellow);
                break;
            case "green":
                setBackgroundResource(R.drawable.background_wine_traffic_light_green);
                break;
            default:
                Timber.w("Color not defined: %s", color);
        }
    }
}
