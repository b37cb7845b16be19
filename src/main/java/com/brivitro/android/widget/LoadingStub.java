/*
 * A loading placeholder view that fills itself with a background colour and sweeps a soft
 * highlight band across it over and over. The colours, band width and sweep duration come from
 * styled attributes. The sweep restarts on attach and on each size change and stops on detach. A
 * ValueAnimator moves the band, and onAnimationUpdate stores the offset that onDraw translates by.
 */
package com.brivitro.android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.brivitro.android.R;

public class LoadingStub extends View implements ValueAnimator.AnimatorUpdateListener {

    private final Paint backgroundPaint = new Paint();
    private final Paint gradientPaint = new Paint();
    /**
     * Width in pixels of the highlight band; the shader fades from background to highlight and
     * back over this width.
     */
    private final float gradientWidth;
    private final int animationDuration;
    private final LinearInterpolator interpolator = new LinearInterpolator();
    private ValueAnimator animator;
    private float gradientOffset = 0;

    public LoadingStub(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The LoadingStub style is the default style resource when the theme attribute gives none.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LoadingStub, defStyleAttr, R.style.LoadingStub);
        // Missing values fall back to transparent colours, zero width and zero duration.
        @ColorInt int backgroundColor = attributes.getColor(R.styleable.LoadingStub_ls_backgroundColor, Color.TRANSPARENT);
        @ColorInt int gradientColor = attributes.getColor(R.styleable.LoadingStub_ls_gradientColor, Color.TRANSPARENT);
        gradientWidth = attributes.getDimension(R.styleable.LoadingStub_ls_gradientWidth, 0);
        // A duration of 0 from a missing attribute gives an animator that jumps straight to its
        // end value on each repetition.
        animationDuration = attributes.getInt(R.styleable.LoadingStub_ls_animationDuration, 0);
        attributes.recycle();

        backgroundPaint.setColor(backgroundColor);

        // use third color (background again) to flatten the gradient out on the right side
        gradientPaint.setShader(new LinearGradient(0, 0, gradientWidth, 0,
                new int[]{backgroundColor, gradientColor, backgroundColor},
                null,
                Shader.TileMode.CLAMP));
    }

    public LoadingStub(Context context) {
        this(context, null);
    }

    public LoadingStub(Context context, AttributeSet attrs) {
        // Reads the theme's loadingStubStyle attribute so themes can restyle every stub.
        this(context, attrs, R.attr.loadingStubStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sweep range depends on the view's position on screen, so a size change rebuilds the
        // animator.
        startAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // backgroundPaint color
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);

        // gradient
        canvas.save();
        // Shifting the canvas moves the band; the shader itself always spans 0 to gradientWidth.
        canvas.translate(gradientOffset, 0);
        // The shader clamps outside 0 to gradientWidth, so the parts of this wider rectangle left
        // and right of the band are painted plain background colour.
        canvas.drawRect(-gradientWidth, 0, gradientWidth * 2, canvas.getHeight(), gradientPaint);
        canvas.restore();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame stores the new offset and invalidates, so onDraw runs once per frame.
        gradientOffset = (float) animation.getAnimatedValue();
        invalidate();
    }

    private void startAnimation() {
        // Always replace existing animator because the translation range could have changed
        stopAnimation();

        // The range uses the screen width and the view's on-screen x so bands on different stubs
        // line up on screen.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        //noinspection DuplicatedCode
        int[] xy = new int[2];
        getLocationOnScreen(xy);
        int x = xy[0];

        // compute offset for translation using screen width instead of view width because the view
        // might be longer than the window
        animator = ValueAnimator.ofFloat(-(x + gradientWidth), screenWidth + gradientWidth - x);
        animator.setInterpolator(interpolator);
        animator.setDuration(animationDuration);
        // The sweep repeats until stopAnimation cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
