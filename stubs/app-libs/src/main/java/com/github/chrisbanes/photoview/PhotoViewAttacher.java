/*
 * Stand-in for PhotoView 2 (com.github.chrisbanes:PhotoView, served only by JitPack): the members
 * the app calls, written from its callers. Holds the zoom and pan transform of an ImageView:
 * pinch or double tap zooms (1x to 3x), dragging pans within the image's bounds, a tap on the
 * image reports where it landed as fractions of the image, a long press goes to the long-click
 * listener.
 */
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {

    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private OnPhotoTapListener photoTapListener;
    private View.OnLongClickListener longClickListener;

    /**
     * PhotoView's attacher registers itself as the view's touch and layout-change listener in its
     * constructor; this stub registers nothing, so the caller must set it as OnTouchListener and
     * call update() after layout or a new drawable.
     */
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // There is no onFling, so a drag stops where the finger lifts; PhotoView keeps the image
        // moving after a fling.
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                suppMatrix.postTranslate(-distanceX, -distanceY);
                boolean atEdge = checkBounds(distanceX);
                apply();
                // Let a surrounding pager take over when the image can't move further that way.
                allowParentIntercept(getScale() <= MIN_SCALE || atEdge);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    RectF rect = getDisplayRect();
                    if (rect.width() > 0 && rect.height() > 0 && rect.contains(e.getX(), e.getY())) {
                        photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                                (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between 1.75x and 1x and jumps without animation; PhotoView steps from
                // medium to maximum scale before returning to minimum, and animates the zoom.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                scaleBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(PhotoViewAttacher.this.imageView);
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // Null and MATRIX are ignored silently here; PhotoView throws an IllegalStateException for
        // MATRIX.
        if (scaleType != null && scaleType != ImageView.ScaleType.MATRIX && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            update();
        }
    }

    public Matrix getImageMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    public RectF getDisplayRect() {
        RectF rect = new RectF();
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
        }
        return rect;
    }

    /**
     * Fits the drawable into the view again (after a new drawable or size) and resets the zoom.
     */
    public void update() {
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            RectF src = new RectF(0, 0, dw, dh);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            switch (scaleType) {
                case CENTER:
                    baseMatrix.postTranslate((viewWidth - dw) / 2f, (viewHeight - dh) / 2f);
                    break;
                case CENTER_CROP: {
                    float scale = Math.max(viewWidth / dw, viewHeight / dh);
                    baseMatrix.postScale(scale, scale);
                    baseMatrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
                    break;
                }
                case CENTER_INSIDE: {
                    float scale = Math.min(1.0f, Math.min(viewWidth / dw, viewHeight / dh));
                    baseMatrix.postScale(scale, scale);
                    baseMatrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
                    break;
                }
                case FIT_START:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        apply();
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            allowParentIntercept(false);
        }
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * factor));
        float applied = target / getScale();
        suppMatrix.postScale(applied, applied, focusX, focusY);
        checkBounds(0);
        apply();
    }

    /**
     * Keeps the image covering the view (or centred where it is smaller). Returns true when a
     * horizontal move in the direction of distanceX hit an edge.
     */
    private boolean checkBounds(float distanceX) {
        RectF rect = getDisplayRect();
        if (rect.isEmpty()) {
            return true;
        }
        float viewWidth = imageView.getWidth();
        float viewHeight = imageView.getHeight();
        float dx = 0;
        float dy = 0;
        boolean atEdge = false;
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2f - rect.left;
            atEdge = true;
        } else if (rect.left > 0) {
            dx = -rect.left;
            atEdge = distanceX < 0;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
            atEdge = distanceX > 0;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
        return atEdge;
    }

    private void apply() {
        imageView.setImageMatrix(getImageMatrix());
        imageView.invalidate();
    }

    private void allowParentIntercept(boolean allow) {
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(!allow);
        }
    }
}
