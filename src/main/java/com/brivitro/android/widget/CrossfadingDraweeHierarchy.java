/*
 * Provides a Fresco drawee hierarchy that crossfades between two image slots instead of showing
 * placeholders. setImageRequest either fades back to a slot that already holds the requested image
 * or fetches the decoded image through the pipeline. The result arrives on the UI thread, and
 * setImage puts it into the slot not shown, keeps its reference while it is displayed, closes the
 * reference it replaces, and fades to it. currentLayer records the visible slot and decides which
 * slot the next image fills. An optional scale type wraps each new drawable.
 */
package com.brivitro.android.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RootDrawable;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import timber.log.Timber;

public class CrossfadingDraweeHierarchy implements DraweeHierarchy {
    private static final int FIRST_PLACE_IMAGE_INDEX = 0;
    private static final int SECOND_PLACE_IMAGE_INDEX = 1;
    /**
     * Transparent drawable both slots show until an image arrives; setImage compares the first
     * slot against it by identity.
     */
    private final Drawable emptyActualImageDrawable = new ColorDrawable(Color.TRANSPARENT);
    private final Resources resources;

    private final ForwardingDrawable firstPlaceImage;
    private final ForwardingDrawable secondPlaceImage;

    private final FadeDrawable fadeDrawable;
    private final RootDrawable topLevelDrawable;
    private CloseableReference<CloseableImage> fetchedFirstPlaceImage;
    private CloseableReference<CloseableImage> fetchedSecondPlaceImage;

    /**
     * -1 means nothing shown yet; any value other than 0 sends the next image to the first slot,
     * so the first image lands there.
     */
    private int currentLayer = -1;
    private ImageRequest firstImageRequest;
    private ImageRequest secondImageRequest;

    private DataSource<CloseableReference<CloseableImage>> firstImageDataSource;
    private DataSource<CloseableReference<CloseableImage>> secondImageDataSource;
    private ScalingUtils.ScaleType scaleType;

    public CrossfadingDraweeHierarchy(Resources resources) {
        this.resources = resources;

        firstPlaceImage = new ForwardingDrawable(emptyActualImageDrawable);
        secondPlaceImage = new ForwardingDrawable(emptyActualImageDrawable);

        // Layer 1 draws over layer 0, so showing the second slot fades layer 1 in and showing the
        // first fades it out.
        fadeDrawable = new FadeDrawable(new Drawable[]{
                firstPlaceImage,
                secondPlaceImage
        });

        topLevelDrawable = new RootDrawable(fadeDrawable);

        // Start with an empty image
        fadeDrawable.fadeToLayer(FIRST_PLACE_IMAGE_INDEX);

        // Each crossfade lasts 250 ms.
        fadeDrawable.setTransitionDuration(250);
    }

    public void setImageRequest(final ImageRequest imageRequest) {
        // imageRequest must be non-null since equals is called on it; a request equal to one a
        // slot already holds switches back without fetching.
        if (imageRequest.equals(firstImageRequest)) {
            fadeDrawable.fadeOutLayer(SECOND_PLACE_IMAGE_INDEX);
            currentLayer = FIRST_PLACE_IMAGE_INDEX;
            return;
        } else if (imageRequest.equals(secondImageRequest)) {
            fadeDrawable.fadeInLayer(SECOND_PLACE_IMAGE_INDEX);
            currentLayer = SECOND_PLACE_IMAGE_INDEX;
            return;
        }

        // Closing both pending sources cancels earlier fetches, and onNewResultImpl drops results
        // from closed sources, so an older request's result can no longer land.
        if (firstImageDataSource != null) firstImageDataSource.close();
        if (secondImageDataSource != null) secondImageDataSource.close();

        DataSource<CloseableReference<CloseableImage>> imageDataSource =
                Fresco.getImagePipeline().fetchDecodedImage(
                        imageRequest, null, ImageRequest.RequestLevel.FULL_FETCH);

        // Records the source under the slot not currently visible: with currentLayer 0 that is the
        // second, otherwise the first.
        if (currentLayer != FIRST_PLACE_IMAGE_INDEX) {
            firstImageDataSource = imageDataSource;
        } else {
            secondImageDataSource = imageDataSource;
        }

        imageDataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Intermediate results, such as progressive decodes, are skipped; only the final
                // result is used.
                if (!dataSource.isFinished()) {
                    return;
                }
                if (dataSource.isClosed()) {
                    return;
                }

                // getResult hands this subscriber its own reference, which is either passed to
                // setImage to be kept for the slot or closed here.
                CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                if (imageReference != null) {
                    CloseableImage closeableImage = imageReference.get();
                    if (closeableImage instanceof CloseableBitmap) {
                        Bitmap bitmap = ((CloseableBitmap) closeableImage).getUnderlyingBitmap();
                        if (bitmap != null) {
                            setImage(imageRequest, imageReference, new BitmapDrawable(resources, bitmap));
                        } else {
                            imageReference.close();
                        }
                    } else {
                        imageReference.close();
                    }
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Failures are only logged; the visible slot and the remembered requests stay as
                // they were.
                Timber.d(dataSource.getFailureCause(), "Failed to load image to crossfade to");
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private void setImage(ImageRequest imageRequest, CloseableReference<CloseableImage> imageReference, Drawable newDrawable) {
        if (newDrawable == null && firstPlaceImage.getCurrent() == emptyActualImageDrawable) {
            return;
        }

        newDrawable = maybeWrapWithScaleType(newDrawable);

        // Settle any running fade before swapping in the new image.
        fadeDrawable.finishTransitionImmediately();

        // currentLayer is read again at delivery time to pick the slot to fill.
        if (currentLayer != FIRST_PLACE_IMAGE_INDEX) {
            firstPlaceImage.setCurrent(newDrawable);
            // The old reference is closed only after its slot already points at the new drawable,
            // so the displayed bitmap is never the one released.
            if (fetchedFirstPlaceImage != null) fetchedFirstPlaceImage.close();
            fetchedFirstPlaceImage = imageReference;
            // Remembering the request lets a later equal request fade back to this slot without
            // refetching.
            firstImageRequest = imageRequest;
            fadeDrawable.fadeOutLayer(SECOND_PLACE_IMAGE_INDEX);
            currentLayer = FIRST_PLACE_IMAGE_INDEX;
        } else {
            secondPlaceImage.setCurrent(newDrawable);
            if (fetchedSecondPlaceImage != null) fetchedSecondPlaceImage.close();
            fetchedSecondPlaceImage = imageReference;
            secondImageRequest = imageRequest;
            fadeDrawable.fadeInLayer(SECOND_PLACE_IMAGE_INDEX);
            currentLayer = SECOND_PLACE_IMAGE_INDEX;
        }
    }

    /**
     * Applies only to drawables set after this call; images already in the slots keep their
     * wrapping.
     */
    public void setScaleType(ScalingUtils.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public Drawable getTopLevelDrawable() {
        // The RootDrawable wrapping the fade is what a drawee view draws.
        return topLevelDrawable;
    }

    private Drawable maybeWrapWithScaleType(Drawable drawable) {
        if (scaleType != null) {
            // Wrapping places the bitmap inside the drawee bounds by the chosen scale type instead
            // of filling them.
            drawable = new ScaleTypeDrawable(drawable, scaleType);
        }
        return drawable;
    }
}
