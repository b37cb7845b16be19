package com.brivitro.android.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Card flip between two faces sharing one parent: the parent turns around its vertical axis and,
 * half way, the front face is hidden and the back face shown. reverse() makes it turn back from
 * the back face to the front face.
 */
public class FlipAnimation extends Animation {
    private final Camera camera = new Camera();

    private View fromView;
    private View toView;

    private float centerX;
    private float centerY;

    private boolean forward = true;
    private boolean swapped;

    public FlipAnimation(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;

        setDuration(700);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void reverse() {
        forward = false;
        View switchView = toView;
        toView = fromView;
        fromView = switchView;
    }

    /**
     * Runs the flip on the faces' common parent.
     */
    public void startAnimation() {
        swapped = false;
        View parent = (View) fromView.getParent();
        if (parent == null) {
            swap();
            return;
        }
        parent.startAnimation(this);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    private void swap() {
        fromView.setVisibility(View.GONE);
        toView.setVisibility(View.VISIBLE);
        swapped = true;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 0..180 degrees; the second half is drawn as -90..0 so the new face is not mirrored
        double radians = Math.PI * interpolatedTime;
        float degrees = (float) (180.0 * radians / Math.PI);

        if (interpolatedTime >= 0.5f) {
            degrees -= 180.f;
            if (!swapped) {
                swap();
            }
        }

        if (!forward) {
            degrees = -degrees;
        }

        final Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
