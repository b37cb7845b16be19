/*
 * Builds map marker icons for stores by drawing each store's logo onto a copy of a pin background
 * bitmap. makePin picks logo bounds from the logo's orientation and returns a descriptor cached by
 * logo URL when one exists. Otherwise it loads the image through Fresco and composes the pin when
 * the bitmap arrives. A missing logo, a failed load or a failed bitmap step all resolve to one
 * lazily built fallback pin with a disabled-store icon, which is never put in the URL cache.
 */
package com.brivitro.android.storemap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.util.LruCache;
import android.util.TypedValue;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.brivitro.android.R;
import com.brivitro.android.entity.Image;
import com.brivitro.android.entity.Store;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nullable;

public class StorePinFactory {

    private final static int LOGO_SHORT_SIDE_DP = 20;
    private final static int LOGO_LONG_SIDE_DP = 26;

    private final static int LOGO_TOP_MARGIN_PORTRAIT_DP = 6;
    private final static int LOGO_TOP_MARGIN_LANDSCAPE_DP = 8;

    /**
     * Dp margins converted once to pixels for the device density.
     */
    final float logoTopMarginPortrait;
    final float logoTopMarginLandscape;

    final Bitmap pinBackground;

    final Paint pinPaint = new Paint();

    /**
     * Holds up to 20 finished pin descriptors keyed by logo URL, so repeat logos skip the load and
     * the drawing.
     */
    final LruCache<String, BitmapDescriptor> pinCache = new LruCache<>(20);

    private final float logoShortSide;
    private final float logoLongSide;

    private BitmapDescriptor currentStorePin;

    private BitmapDescriptor fallbackPin;

    private final Resources resources;

    public StorePinFactory(Resources resources) {

        this.resources = resources;

        logoTopMarginPortrait = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LOGO_TOP_MARGIN_PORTRAIT_DP, resources.getDisplayMetrics());
        logoTopMarginLandscape = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LOGO_TOP_MARGIN_LANDSCAPE_DP, resources.getDisplayMetrics());

        logoShortSide = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LOGO_SHORT_SIDE_DP, resources.getDisplayMetrics());
        logoLongSide = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LOGO_LONG_SIDE_DP, resources.getDisplayMetrics());

        pinBackground = BitmapFactory.decodeResource(resources, R.drawable.ic_pin_34_54dp);
    }

    public Single<BitmapDescriptor> makePin(Store store) {
        Image logo = store.getLogo();
        if (logo != null) {
            // Square logos count as portrait: bounds of 20 dp wide by 26 dp tall, or 26 by 20 for
            // landscape, truncated to whole pixels.
            boolean portrait = logo.getHeight() >= logo.getWidth();
            final int maxWidth = (int) (portrait ? logoShortSide : logoLongSide);
            final int maxHeight = (int) (portrait ? logoLongSide : logoShortSide);
            final String url = logo.getUrl(maxWidth, maxHeight);
            final BitmapDescriptor cachedDescriptor = pinCache.get(url);

            if (cachedDescriptor != null) {
                return Single.just(cachedDescriptor);
            }

            // The fetch starts when makePin is called, not when the Single is subscribed; the
            // subscriber is attached inside create.
            final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
            final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(imageRequest, null);

            // Subscribing runs on the computation scheduler, while Fresco delivers callbacks
            // through UiThreadImmediateExecutorService, so the drawing and cache writes below run
            // on the main thread. Each callback path ends in onSuccess, so failures show up as the
            // fallback pin.
            return Single.<BitmapDescriptor>create(emitter -> dataSource.subscribe(new BaseBitmapDataSubscriber() {

                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    if (bitmap == null) {
                        emitter.onSuccess(getFallbackPin());
                        return;
                    }

                    // The background is shared, so drawing goes onto a mutable copy; copy can
                    // return null, which also falls back.
                    Bitmap pin = pinBackground.copy(Bitmap.Config.ARGB_8888, true);
                    if (pin == null) {
                        emitter.onSuccess(getFallbackPin());
                        return;
                    }

                    // Reduces to (pin width minus logo width) / 2, centring the logo: a 102 px pin
                    // and a 60 px logo give 21.
                    int left = (pin.getWidth() - maxWidth + (maxWidth - bitmap.getWidth())) / 2;
                    // The integer halving happens before the float margin is added; bounds of 78
                    // and a 60 px logo give 9 px plus the margin.
                    float top = (portrait ? logoTopMarginPortrait : logoTopMarginLandscape) + (maxHeight - bitmap.getHeight()) / 2;

                    Canvas canvas = new Canvas(pin);
                    canvas.drawBitmap(bitmap, left, top, pinPaint);

                    BitmapDescriptor pinDescriptor;
                    try {
                        pinDescriptor = BitmapDescriptorFactory.fromBitmap(pin);
                    } catch (NullPointerException e) {
                        // descriptor could not be created -> use the fallback pin
                        emitter.onSuccess(getFallbackPin());
                        return;
                    }

                    // Only composed pins are cached, so a URL that fell back is fetched again on
                    // the next call.
                    pinCache.put(url, pinDescriptor);
                    emitter.onSuccess(pinDescriptor);
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    emitter.onSuccess(getFallbackPin());
                }
            }, UiThreadImmediateExecutorService.getInstance())).subscribeOn(Schedulers.computation());
        } else {
            return Single.just(getFallbackPin());
        }
    }

    /**
     * Built once and reused; the decoded icon is recycled because its pixels are already drawn
     * into the copy.
     */
    final BitmapDescriptor getFallbackPin() {
        if (fallbackPin == null) {
            Bitmap pin = pinBackground.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap image = BitmapFactory.decodeResource(resources, R.drawable.ic_store_disabled_24dp);
            Canvas canvas = new Canvas(pin);
            canvas.drawBitmap(image, (pin.getWidth() - image.getWidth()) / 2, logoTopMarginPortrait, pinPaint);
            image.recycle();
            fallbackPin = BitmapDescriptorFactory.fromBitmap(pin);
        }
        return fallbackPin;
    }

    /**
     * Loaded from its resource on the first call, then the same descriptor is returned.
     */
    public BitmapDescriptor getSelectedStorePin() {
        if (currentStorePin == null) {
            currentStorePin = BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_store_pin);
        }
        return currentStorePin;
    }
}
