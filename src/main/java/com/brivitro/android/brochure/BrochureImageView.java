/*
 * Fresco drawee view that loads a brochure page image, draws it through its own transform and
 * reports load outcomes. loadImage builds a progressive request, optionally with a low-resolution
 * preview, and registers the view itself as controller listener; the single-URL form also
 * prefetches a blurred copy into the bitmap cache. onFinalImageSet passes the drawable bounds and
 * the image's placed bounds to every loaded listener, and onFailure passes the error to the single
 * failure listener. setImageMatrix stores a transform that onDraw applies around the normal drawee
 * drawing.
 */
package com.brivitro.android.brochure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brivitro.android.next_brochure_view.BrochurePager;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public final class BrochureImageView extends SimpleDraweeView implements ControllerListener<ImageInfo> {
    public interface OnImageLoadedListener {
        /**
         * Called when the final image has been set.
         *
         * @param actualBounds the bounds of the drawable
         * @param clippedActualBounds the actual bounds of the image in the hierarchy
         */
        void onImageLoaded(Rect actualBounds, RectF clippedActualBounds);
    }

    public interface OnImageLoadFailedListener {
        void onImageLoadFailed(Throwable throwable);
    }

    /**
     * Called in the order added; adding the same listener twice calls it twice.
     */
    private List<OnImageLoadedListener> imageLoadedListeners = new ArrayList<>();
    /**
     * Only one failure listener is held; setting a new one replaces the old, and null disables
     * reporting.
     */
    private OnImageLoadFailedListener onImageLoadFailedListener;
    /**
     * Starts as identity, so onDraw draws untransformed until a matrix is set.
     */
    private Matrix matrix;

    public BrochureImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.matrix = new Matrix();
    }

    public void addImageLoadedListener(OnImageLoadedListener l) {
        imageLoadedListeners.add(l);
    }

    public void setOnImageLoadFailedListener(OnImageLoadFailedListener l) {
        onImageLoadFailedListener = l;
    }

    public void loadImage(String imageUrl) {
        Uri uri = Uri.parse(imageUrl);
        // Progressive rendering lets partially decoded scans appear before the full image arrives.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setControllerListener(this)
                .setOldController(getController())
                .build();
        // Passing the old controller lets Fresco reuse it when swapping images on the same view.
        setController(controller);

        // Prefetch a blurred version.
        Fresco.getImagePipeline().prefetchToBitmapCache(
                ImageRequestBuilder.newBuilderWithSource(uri)
                        .setPostprocessor(new IterativeBoxBlurPostProcessor(BrochurePager.BACKGROUND_BLUR))
                        .build(), null);
    }

    /**
     * The low-resolution image is shown until the full one is set; this form does not prefetch a
     * blurred copy.
     */
    public void loadImage(String imageUrl, String lowResolutionImageUrl) {
        final Uri uri = Uri.parse(imageUrl);
        final Uri lowResUri = Uri.parse(lowResolutionImageUrl);
        final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();
        final ImageRequest lowResRequest = ImageRequestBuilder.newBuilderWithSource(lowResUri)
                .setProgressiveRenderingEnabled(true)
                .build();

        final DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(lowResRequest)
                .setImageRequest(request)
                .setControllerListener(this)
                .setOldController(getController())
                .build();
        setController(controller);
    }

    @Override
    public void setImageMatrix(Matrix m) {
        // Only a changed matrix triggers a redraw; its values are copied, so later changes to the
        // caller's matrix have no effect here.
        if (!matrix.equals(m)) {
            matrix.set(m);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The identity case skips the save, concat and restore.
        if (!matrix.isIdentity()) {
            // Saving and restoring keeps the transform from affecting anything drawn after this
            // view.
            int saveCount = canvas.save();
            canvas.concat(matrix);
            super.onDraw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
            @Nullable Animatable anim) {
        // The bounds query is skipped when nobody listens.
        if (!imageLoadedListeners.isEmpty()) {
            RectF actualBounds = new RectF();
            // One RectF instance is shared by all listeners, so a listener that modifies it
            // changes what later listeners receive.
            getHierarchy().getActualImageBounds(actualBounds);
            for (OnImageLoadedListener l : imageLoadedListeners) {
                l.onImageLoaded(getDrawable().getBounds(), actualBounds);
            }
        }
    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) { /* not interested */ }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // Without a listener the failure is dropped; intermediate-image failures are never
        // reported.
        if (onImageLoadFailedListener != null) {
            onImageLoadFailedListener.onImageLoadFailed(throwable);
        }
    }

    @Override
    public void onSubmit(String id, Object callerContext) { /* not interested */ }

    @Override
    public void onRelease(String id) { /* not interested */ }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) { /* not interested */ }
}
