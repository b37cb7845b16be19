/*
 * A full-size hint overlay shown at most once, gated by the Settings boolean
 * BROCHURE_TABBAR_ONBOARDING_SHOWN. If the flag is already set, show returns without doing
 * anything. Otherwise it makes the view visible, and a tap anywhere on it or on its button sets
 * the flag and hides it. Only the button also runs the callback. The container's background is the
 * translucent oval drawn by the nested Background drawable.
 */
package com.brivitro.android.next_brochure_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.misc.Settings;

public class BrochureTabbarOnboardingView extends FrameLayout {
    @BindView(R.id.onboarding_container) View container;
    @BindView(R.id.button) View button;

    public BrochureTabbarOnboardingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.brochure_tabbar_onboarding_view, this);
        ButterKnife.bind(this);
        container.setBackground(new Background(context));
    }

    public void show(Settings settings, Runnable callback) {
        if (settings.getBoolean("BROCHURE_TABBAR_ONBOARDING_SHOWN")) {
            return;
        }

        // A tap on the overlay outside the button dismisses it without running the callback.
        setOnClickListener((view) -> {
            settings.setBoolean("BROCHURE_TABBAR_ONBOARDING_SHOWN", true);
            setVisibility(GONE);
        });

        button.setOnClickListener((view) -> {
            settings.setBoolean("BROCHURE_TABBAR_ONBOARDING_SHOWN", true);
            setVisibility(GONE);
            // callback is run without a null check, so show needs a non-null callback.
            callback.run();
        });

        setVisibility(VISIBLE);
    }

    private static class Background extends Drawable {
        private final Paint paint = new Paint();

        public Background(Context context) {
            paint.setColor(ContextCompat.getColor(context, R.color.ci_primary_dark));
            // 0xED out of 255 gives about 93% opacity.
            paint.setAlpha(0xED);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }

        @Override public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }

        @Override
        public void draw(Canvas canvas) {
            // The oval reaches half the canvas width past each side and extends to three times the
            // canvas height, so only its upper arc lies inside the bounds. On a 400x100 canvas, it
            // spans x from -200 to 600 and y from 0 to 300.
            final int margin = canvas.getWidth() / 2;
            canvas.drawOval(-margin, 0, canvas.getWidth() + margin, canvas.getHeight() + 2 * canvas.getHeight(), paint);
        }

        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
