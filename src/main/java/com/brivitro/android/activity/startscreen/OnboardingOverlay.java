/*
 * Draws a dimmed onboarding overlay that absorbs clicks and has a transparent circular hole at a
 * point the caller sets, with an arrow and a text card pointing at the hole. The constructor
 * inflates the layout, binds the child views and converts the dp constants to pixels once. Both
 * setPosition and onSizeChanged go through reposition, which places the arrow and card once sizes
 * are known, and onDraw clears the hole. Header, body, button text and the button callback are set
 * separately.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;

public class OnboardingOverlay extends FrameLayout {
    private static final int LEFT_ARROW = R.drawable.overlay_arrow_white_up_left_48_112dp;
    private static final int RIGHT_ARROW = R.drawable.overlay_arrow_white_up_right_48_112dp;

    /**
     * Distances in dp, turned into pixels in the constructor; at density 2.0 the 50dp hole radius
     * becomes 100px.
     */
    private static final int ARROW_OFFSET_HORIZONTAL_DP = 60;
    private static final int ARROW_OFFSET_VERTICAL_DP = 25;
    private static final int CONTENT_MARGIN_DP = 8;
    private static final int HOLE_RADIUS_DP = 50;

    private final Paint holePaint = new Paint();
    /**
     * Hole centre in this view's pixel coordinates; it stays at 0,0 until setPosition is called.
     */
    private float holeX;
    private float holeY;
    private final float holeRadius;
    private final float arrowOffsetHorizontal;
    private final float arrowOffsetVertical;
    private final float contentMargin;
    @BindView(R.id.overlay_content) View content;
    @BindView(R.id.overlay_arrow) ImageView arrow;
    @BindView(R.id.overlay_header) TextView header;
    @BindView(R.id.overlay_text) TextView text;
    @BindView(R.id.overlay_button) Button button;
    @BindColor(R.color.background_overlay) int backgroundColor;

    public OnboardingOverlay(@NonNull final Context context) {
        super(context);
        inflate(context, R.layout.onboarding_overlay_view, this);
        ButterKnife.bind(this);

        // Setting a background also lets this FrameLayout run onDraw, which then clears part of
        // that background. Being clickable keeps touches from reaching the views underneath.
        setBackgroundColor(backgroundColor);
        setClickable(true);

        // clearing paint punches a transparent hole into the overlay
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        holePaint.setColor(0x00000000);
        holePaint.setAntiAlias(true);//smooth curve

        // The hardware layer gives the view its own buffer, so CLEAR empties only this view's
        // pixels and whatever is behind shows through the hole.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        holeRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HOLE_RADIUS_DP, getResources().getDisplayMetrics());
        arrowOffsetHorizontal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ARROW_OFFSET_HORIZONTAL_DP, getResources().getDisplayMetrics());
        arrowOffsetVertical = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ARROW_OFFSET_VERTICAL_DP, getResources().getDisplayMetrics());
        contentMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CONTENT_MARGIN_DP, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Measured sizes are first known here, so the first real placement happens now; earlier
        // setPosition calls leave reposition at its early return.
        reposition();
    }

    public void setPosition(float x, float y) {
        holeX = x;
        holeY = y;

        reposition();
    }

    public void setHeader(@StringRes int text) {
        header.setText(text);
    }

    public void setText(@StringRes int text) {
        this.text.setText(text);
    }

    public void setButtonText(@StringRes int text) {
        button.setText(text);
    }

    public void setOnButtonClickListener(@NonNull final OnButtonClickListener listener) {
        // The View argument is dropped, and a later call replaces the earlier listener.
        button.setOnClickListener(view -> listener.onClick());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Children are drawn after this, so only the background is cut while the arrow and card
        // stay visible.
        canvas.drawCircle(holeX, holeY, holeRadius, holePaint);
    }

    private void reposition() {
        // Waits until both this view and the card are measured, since every position below depends
        // on their widths.
        if (getMeasuredWidth() <= 0 || content.getMeasuredWidth() <= 0) return;
        final float centerX = getMeasuredWidth() / 2.0f;
        // With a 1080px-wide overlay and the hole at x=200, the left arrow is used and set 60dp to
        // the hole's right, so at density 2.0 the arrow's x is 320.
        final boolean leftArrow = holeX < centerX;
        arrow.setImageResource(leftArrow ? LEFT_ARROW : RIGHT_ARROW);

        final int arrowWidth = arrow.getDrawable().getIntrinsicWidth();
        final int arrowHeight = arrow.getMeasuredHeight();

        arrow.setX(leftArrow ? holeX + arrowOffsetHorizontal : (holeX - arrowOffsetHorizontal) - arrowWidth);
        arrow.setY(holeY + arrowOffsetVertical);

        // Centres the card under the arrow; both halves use integer division, so odd widths round
        // down.
        content.setX(arrow.getX() + arrowWidth / 2 - content.getMeasuredWidth() / 2);
        content.setY(arrow.getY() + arrowHeight + contentMargin);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The fit is checked against the display height, not this view's height.
        final boolean isContentBelow = content.getY() + content.getMeasuredHeight() <= displayMetrics.heightPixels;

        // not enough room below the arrow: place the content beside it instead
        if (!isContentBelow) {
            if (leftArrow) {
                content.setX(arrow.getX() + arrowWidth + contentMargin);
            } else {
                content.setX(arrow.getX() - contentMargin - content.getMeasuredWidth());
            }
            content.setY(arrow.getY() + arrowHeight / 2 - content.getMeasuredHeight() / 2);
        }

        // Left overflow: a card below the arrow snaps to the margin, and a card beside it moves to
        // the arrow's right.
        if (content.getX() < 0) {
            if (isContentBelow) {
                content.setX(contentMargin);
            } else {
                content.setX(arrow.getX() + arrowWidth + contentMargin);
            }
        }

        // Right overflow runs after the left check, so it wins when both apply: a card below the
        // arrow is right-aligned one margin from the display edge, and a card beside it moves to
        // the arrow's left.
        if (content.getX() + content.getMeasuredWidth() > displayMetrics.widthPixels) {
            if (isContentBelow) {
                content.setX(displayMetrics.widthPixels - contentMargin - content.getMeasuredWidth());
            } else {
                content.setX(arrow.getX() - contentMargin - content.getMeasuredWidth());
            }
        }

    }

    public interface OnButtonClickListener {
        void onClick();
    }
}
