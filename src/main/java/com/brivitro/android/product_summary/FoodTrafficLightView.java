/*
 * Shows a card of four nutrient values (sugar, fat, saturated fat, sodium), each as a gram text
 * plus a bar whose background is picked from a color name. The card has a front and a back view:
 * the info icon starts one FlipAnimation over them and the close icon starts a second, reversed
 * one. setData fills the texts and bars from a FoodTrafficLight, and both show-details buttons
 * forward to one optional listener set through setShowDetailsClickListener.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.widget.FlipAnimation;

import java.util.Locale;

import timber.log.Timber;

public class FoodTrafficLightView extends FrameLayout {
    /**
     * Shared by both flips, so turning the card over and back take equal time.
     */
    private static final int ANIMATION_TIME = 200;
    private final FlipAnimation forwardFlip;
    private final FlipAnimation backFlip;
    private OnShowDetailsClickListener showDetailsClickListener;

    @BindView(R.id.food_traffic_light_front)
    View front;
    @BindView(R.id.food_traffic_light_back)
    View back;
    @BindView(R.id.food_traffic_light_info_icon)
    View infoIcon;
    @BindView(R.id.food_traffic_light_close_icon)
    View closeIcon;
    @BindView(R.id.food_traffic_light_show_details_front)
    View frontShowDetailsButton;
    @BindView(R.id.food_traffic_light_show_details_back)
    View backShowDetailsButton;
    @BindView(R.id.food_traffic_light_sugar_bar)
    View sugarBar;
    @BindView(R.id.food_traffic_light_sugar)
    TextView sugar;
    @BindView(R.id.food_traffic_light_fat_bar)
    View fatBar;
    @BindView(R.id.food_traffic_light_fat)
    TextView fat;
    @BindView(R.id.food_traffic_light_saturated_fat_bar)
    View saturatedFatBar;
    @BindView(R.id.food_traffic_light_saturated_fat)
    TextView saturatedFat;
    @BindView(R.id.food_traffic_light_sodium_bar)
    View sodiumBar;
    @BindView(R.id.food_traffic_light_sodium)
    TextView sodium;

    @BindDrawable(R.drawable.background_food_traffic_light_green)
    Drawable greenBar;
    @BindDrawable(R.drawable.background_food_traffic_light_yellow)
    Drawable yellowBar;
    @BindDrawable(R.drawable.background_food_traffic_light_red)
    Drawable redBar;

    interface OnShowDetailsClickListener {
        void onShowDetailsClick();
    }

    public FoodTrafficLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.food_traffic_light_view, this);
        // Binding has to come before the animations are built, because FlipAnimation receives
        // front and back, which stay null until ButterKnife.bind fills them.
        ButterKnife.bind(this);

        forwardFlip = new FlipAnimation(front, back);
        forwardFlip.setDuration(ANIMATION_TIME);

        // A second instance over the same pair of views, with reverse() applied, used by the close
        // icon.
        backFlip = new FlipAnimation(front, back);
        backFlip.setDuration(ANIMATION_TIME);
        backFlip.reverse();

        infoIcon.setOnClickListener(v -> forwardFlip.startAnimation());

        closeIcon.setOnClickListener(v -> backFlip.startAnimation());

        // Both faces carry a show-details button, and each routes through onShowDetailsClick so
        // the null check on the listener sits in one place.
        frontShowDetailsButton.setOnClickListener(v -> onShowDetailsClick());
        backShowDetailsButton.setOnClickListener(v -> onShowDetailsClick());
    }

    public void setShowDetailsClickListener(OnShowDetailsClickListener onShowDetailsClickListener) {
        showDetailsClickListener = onShowDetailsClickListener;
    }

    /**
     * Each nutrient string goes to its text and each color name to its bar; a bar with an unknown
     * name keeps its earlier background.
     */
    public void setData(ProductSummary.Entity.Product.FoodTrafficLight trafficLight) {
        setValue(sugar, trafficLight.sugar);
        setValue(fat, trafficLight.fat);
        setValue(saturatedFat, trafficLight.saturatedFat);
        setValue(sodium, trafficLight.sodium);
        setColor(sugarBar, trafficLight.sugarColor);
        setColor(fatBar, trafficLight.fatColor);
        setColor(saturatedFatBar, trafficLight.saturatedFatColor);
        setColor(sodiumBar, trafficLight.sodiumColor);
    }

    private void setValue(TextView textView, String value) {
        // The value is inserted as given with a g suffix, so "12,5" becomes "12,5g"; the locale
        // does not reformat a %s argument.
        textView.setText(String.format(Locale.GERMAN, "%sg", value));
    }

    private void setColor(View view, String color) {
        Drawable drawable;
        // Switching on a null color throws NullPointerException, and matching is case-sensitive,
        // so "Red" falls to the default branch.
        switch (color) {
            case "green":
                drawable = greenBar;
                break;
            case "yellow":
                drawable = yellowBar;
                break;
            case "red":
                drawable = redBar;
                break;
            default:
                // Unknown names are only logged at debug level and leave drawable null, so the
                // bar's background is not touched below.
                Timber.d("Unknown bar color %s", color);
                drawable = null;
        }

        if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    private void onShowDetailsClick() {
        // With no listener set, the click is ignored.
        if (showDetailsClickListener != null) {
            showDetailsClickListener.onShowDetailsClick();
        }
    }
}
