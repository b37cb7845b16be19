/*
 * Product header inside a collapsing toolbar, showing image, title, price range, star rating with
 * details and an ambiguous-EAN notice, and acting as the view side of HeaderPresenter. The
 * presenter fills it through the show and set methods, starts other screens through the open
 * methods, and has its rating and image handlers wired into the click listeners by setPresenter.
 * onClick and onTouch sort events by comparing the view to the bound fields. Image loading waits
 * for a measured width so the requested thumbnail matches the view's size.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.brivitro.android.R;
import com.brivitro.android.webview.ResultViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Header extends CollapsingToolbarLayout implements View.OnClickListener, View.OnTouchListener, HeaderPresenter.View {
    @BindView(R.id.product_image)
    SimpleDraweeView image;
    @BindView(R.id.product_title)
    TextView title;
    @BindView(R.id.product_price_range)
    TextView priceRange;
    @BindView(R.id.product_rating)
    RatingBar rating;
    @BindView(R.id.product_rating_details)
    TextView ratingDetails;
    @BindView(R.id.ambiguous_ean_info)
    View ambiguousEanInfo;
    @BindColor(R.color.ci_primary)
    int primary;

    private OnRatingClickListener ratingClickListener;
    private OnPriceRangeClickListener priceRangeClickListener;
    private OnImageClickListener imageClickListener;

    public interface OnRatingClickListener {
        void onRatingClick();
    }

    public interface OnPriceRangeClickListener {
        void onPriceRangeClick();
    }

    public interface OnImageClickListener {
        void onImageClick();
    }

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.product_summary_header_view, this);
        ButterKnife.bind(this);

        // The rating bar gets a touch listener, not a click listener; see onTouch.
        rating.setOnTouchListener(this);
        ratingDetails.setOnClickListener(this);
        priceRange.setOnClickListener(this);
        image.setOnClickListener(this);

        // Separate fallback instances serve as placeholder and as failure image.
        image.getHierarchy().setPlaceholderImage(new ProductFallbackImage(context));
        image.getHierarchy().setFailureImage(new ProductFallbackImage(context));
    }

    @Override
    public void onClick(View view) {
        // One listener serves three views; a view matching none of them is ignored.
        if (view == ratingDetails) {
            if (ratingClickListener != null) {
                ratingClickListener.onRatingClick();
            }
        } else if (view == priceRange) {
            if (priceRangeClickListener != null) {
                priceRangeClickListener.onPriceRangeClick();
            }
        } else if (view == image) {
            if (imageClickListener != null) {
                imageClickListener.onImageClick();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every touch event on the bar, so the stars cannot be changed by
        // hand, and each event, not only a finished tap, calls onRatingClick.
        if (view == rating) {
            if (ratingClickListener != null) {
                ratingClickListener.onRatingClick();
            }
            return true;
        }
        return false;
    }

    public void setRatingClickListener(OnRatingClickListener onRatingClickListener) {
        ratingClickListener = onRatingClickListener;
    }

    public void setPriceRangeClickListener(OnPriceRangeClickListener onPriceRangeClickListener) {
        priceRangeClickListener = onPriceRangeClickListener;
    }

    public void setImageClickListener(OnImageClickListener onImageClickListener) {
        this.imageClickListener = onImageClickListener;
    }

    @Override
    public void setPresenter(HeaderPresenter presenter) {
        // Only rating and image are wired here; the price-range listener is left as it was, and a
        // null presenter clears the two it sets.
        if (presenter != null) {
            setRatingClickListener(presenter::onRatingClick);
            setImageClickListener(presenter::onImageClick);
        } else {
            setRatingClickListener(null);
            setImageClickListener(null);
        }
    }

    @Override
    public void setAmbiguousEanInfoVisible(boolean visible) {
        ambiguousEanInfo.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void showPriceRangeFallback() {
        priceRange.setTextAppearance(R.style.Text_Small_Grey);
        priceRange.setText(R.string.unpriced);
    }

    @Override
    public void showPriceRange(ProductSummary.PriceRange priceRange) {
        // Appearance goes first because setTextAppearance can reset the text color; primary is
        // applied afterwards so it wins.
        this.priceRange.setTextAppearance(R.style.Text_Small_MediumWeight);
        this.priceRange.setTextColor(primary);
        this.priceRange.setText(priceRange.toString());
    }

    @Override
    public void showFallbackImage() {
        // A null URI shows the placeholder, which the constructor set to a ProductFallbackImage.
        image.setImageURI((String) null);
    }

    @Override
    public void showImage(ProductSummary.Image image) {
        loadImage(this.image, image);
    }

    @Override
    public void setRating(ProductSummary.Entity.Product.Rating rating) {
        // The stars use the rounded value while the text shows the raw average: rawAverage 3.46
        // with count 12 gives "3,5 (12)", with a comma from the German locale.
        this.rating.setRating(rating.rounded);
        this.ratingDetails.setText(String.format(Locale.GERMAN, "%.1f (%d)", rating.rawAverage, rating.count));
        // INVISIBLE rather than GONE keeps the text's space in the layout when there are no
        // ratings.
        this.ratingDetails.setVisibility(rating.count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void openUrlInternal(String partnerUrl) {
        Intent intent = new Intent(getContext(), ResultViewActivity.class);
        // The URL travels under this literal key, which the receiving activity has to read with
        // the same string.
        intent.putExtra("com.brivitro.android.SearchUrl", partnerUrl);
        getContext().startActivity(intent);
    }

    @Override
    public void openImageGallery(List<ProductSummary.Image> images) {
        Context context = getContext();
        Intent intent = new Intent(context, GalleryActivity.class);
        // Copied into an ArrayList because that is the list type putExtra takes, and
        // GalleryActivity reads it back with getParcelableArrayListExtra.
        intent.putExtra(GalleryActivity.ARG_IMAGES, new ArrayList<>(images));
        context.startActivity(intent);
    }

    // Waits until the view is measured so the thumbnail can be requested in the right size
    private void loadImage(final SimpleDraweeView image, final ProductSummary.Image productImage) {
        // Each call adds a new pre-draw listener that stays registered until the view has a
        // positive width.
        image.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (image.getMeasuredWidth() <= 0) {
                    // Not laid out yet: the listener stays and drawing proceeds, with another
                    // check before the next frame.
                    return true;
                }
                // Removed before loading so the image is requested only once per call.
                image.getViewTreeObserver().removeOnPreDrawListener(this);

                int size = image.getMeasuredWidth();
                // Width is reused as height, so a 540 pixel wide view asks for a 540 by 540
                // thumbnail and is kept at least that tall.
                image.setMinimumHeight(size);

                // The old controller is handed over to the builder, and a failed load switches to
                // the fallback through showFallbackImage.
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(productImage.getThumbnailUrl(size, size))
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                showFallbackImage();
                            }
                        })
                        .setOldController(image.getController())
                        .build();
                image.setController(controller);

                return true;
            }
        });
    }
}
