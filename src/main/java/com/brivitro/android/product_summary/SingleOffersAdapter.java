/*
 * Supplies RecyclerView rows for a list of single offers and pads the list with placeholder rows
 * up to a minimum count. Each position's view type is the layout resource itself, so
 * onCreateViewHolder inflates it directly and picks the holder class from it, and onBindViewHolder
 * fills only real offer rows. A real row shows either a product's company logo or an online
 * offer's shop image. It falls back to the vendor name with a store icon when there is no image or
 * loading fails. The data and minimum setters refresh the whole list, while the listener setters
 * only affect rows bound afterwards.
 */
package com.brivitro.android.product_summary;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.brivitro.android.R;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Product;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

public class SingleOffersAdapter extends RecyclerView.Adapter<SingleOffersAdapter.ViewHolder> {
    /**
     * Number of rows shown until setItemMinimum or setItemMinimumForParentWidth changes it;
     * placeholders fill the gap when there are fewer offers.
     */
    private static final int DEFAULT_ITEM_MINIMUM = 30;
    /**
     * Width in dp assumed for one row when the minimum is derived from the parent's width.
     */
    private static final int ITEM_WIDTH_DP = 78;

    private OnProductClickListener productClickListener;
    private OnOnlineOfferClickListener onlineOfferClickListener;
    /**
     * Starts empty rather than null so the size() calls in getItemViewType and getItemCount work
     * before setSingleOffers is called.
     */
    private List<ProductSummary.SingleOffer> singleOffers = Collections.emptyList();
    private int itemMinimum = DEFAULT_ITEM_MINIMUM;

    interface OnProductClickListener {
        void onClick(Product product, int position);
    }

    interface OnOnlineOfferClickListener {
        void onClick(ProductSummary.Entity.Product.Offer offer, int position);
    }

    public void setProductClickListener(OnProductClickListener clickListener) {
        productClickListener = clickListener;
    }

    public void setOnlineOfferClickListener(OnOnlineOfferClickListener clickListener) {
        onlineOfferClickListener = clickListener;
    }

    public void setSingleOffers(List<ProductSummary.SingleOffer> offers) {
        singleOffers = offers;
        notifyDataSetChanged();
    }

    public void setItemMinimum(int itemMinimum) {
        this.itemMinimum = itemMinimum;
        notifyDataSetChanged();
    }

    /**
     * Converts the row width to pixels and adds one row so a partly visible last row is also
     * filled. For example, at density 3 a row is 234 px, and a 1080 px parent gives 1080 / 234 =
     * 4.6, truncated to 4, plus 1 = 5.
     */
    public void setItemMinimumForParentWidth(int parentWidth, DisplayMetrics displayMetrics) {
        float pxPerItem = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_WIDTH_DP, displayMetrics);
        setItemMinimum((int) (parentWidth / pxPerItem) + 1);
    }

    /**
     * The layout id doubles as the view type: positions past the last offer exist only because of
     * the minimum and get the placeholder layout.
     */
    @Override public int getItemViewType(int position) {
        return position < singleOffers.size() ? R.layout.single_offer_slider_item
                                              : R.layout.single_offer_slider_item_placeholder;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(viewType, parent, false);

        if (viewType == R.layout.single_offer_slider_item) {
            return new SingleOfferViewHolder(itemView);
        } else if (viewType == R.layout.single_offer_slider_item_placeholder) {
            return new StubItemViewHolder(itemView);
        }

        // Only reached for a type value other than the two that getItemViewType returns.
        throw new IllegalArgumentException("Unsupported viewType: " + viewType);
    }

    /**
     * For example, 2 offers with a minimum of 5 give 5 rows, 3 of them placeholders, while 8
     * offers give 8 rows.
     */
    @Override public int getItemCount() {
        return Math.max(itemMinimum, singleOffers.size());
    }

    /**
     * Placeholders need no data, so only offer holders are bound; their positions are always below
     * the list size, so get() stays in range.
     */
    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof SingleOfferViewHolder) {
            ((SingleOfferViewHolder) holder).init(singleOffers.get(position),
                                                  productClickListener,
                                                  onlineOfferClickListener);
        }
    }

    private static class StubItemViewHolder extends ViewHolder {
        public StubItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holders are reused across offers, so each setup method resets the visibility of all three
     * views before choosing what to show.
     */
    static class SingleOfferViewHolder extends ViewHolder {
        @BindView(R.id.offer_image) SimpleDraweeView image;
        @BindView(R.id.vendor) TextView vendor;
        @BindView(R.id.store_image_fallback) ImageView storeImageFallback;

        SingleOfferViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * An offer that is neither kind leaves the views as the previous binding set them.
         */
        void init(ProductSummary.SingleOffer so,
                  OnProductClickListener productClickListener,
                  OnOnlineOfferClickListener onlineOfferClickListener) {
            if (so.isMarktjagdOffer()) {
                setupForProduct(so.product, productClickListener);
            } else if (so.isOnlineOffer()) {
                setupForOnlineOffer(so.onlineOffer, onlineOfferClickListener);
            }
        }

        private void setupForProduct(Product product, OnProductClickListener productClickListener) {
            image.setVisibility(View.VISIBLE);
            vendor.setVisibility(View.GONE);
            storeImageFallback.setVisibility(View.GONE);
            loadImage(product.getCompany());

            // The position is read when the row is clicked, not when it is bound, so it reflects
            // moves made since binding.
            if (productClickListener != null) {
                itemView.setOnClickListener(
                        v -> productClickListener.onClick(product, getAdapterPosition()));
            }
        }

        private void setupForOnlineOffer(ProductSummary.Entity.Product.Offer offer,
                                         OnOnlineOfferClickListener onlineOfferClickListener) {
            image.setVisibility(View.VISIBLE);
            vendor.setVisibility(View.GONE);
            storeImageFallback.setVisibility(View.GONE);

            // Without a shop image the vendor name is shown at once and no load is attempted.
            if (offer.shop_image != null) {
                loadImage(offer);
            } else {
                setupForFallback(offer.vendor);
            }

            if (onlineOfferClickListener != null) {
                itemView.setOnClickListener(
                        v -> onlineOfferClickListener.onClick(offer, getAdapterPosition()));
            }
        }

        private void setupForFallback(String vendorName) {
            image.setVisibility(View.GONE);
            vendor.setVisibility(View.VISIBLE);
            storeImageFallback.setVisibility(View.VISIBLE);
            vendor.setText(vendorName);
        }

        /**
         * Asks the logo for a square image as wide as the view's measured pixel width, with the
         * company title as the fallback text.
         */
        private void loadImage(Company company) {
            loadImage(width -> company.logo.getUrl(width, width), company.title);
        }

        /**
         * The shop image URL is fixed, so the measured width is ignored.
         */
        private void loadImage(ProductSummary.Entity.Product.Offer offer) {
            loadImage(width -> offer.shop_image, offer.vendor);
        }

        /**
         * Defers loading to the next pre-draw pass, when the view has been measured and its width
         * is known. The listener removes itself first so it runs once per call. The new controller
         * reuses the previous one, and a failed load switches the row to the text fallback.
         */
        private void loadImage(Function<Integer, String> uriBuilder, String failureFallbackTitle) {
            ViewTreeObserver vto = image.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    image.getViewTreeObserver().removeOnPreDrawListener(this);
                    int width = image.getMeasuredWidth();

                    try {
                        image.setController(Fresco.newDraweeControllerBuilder()
                                                  .setUri(uriBuilder.apply(width))
                                                  .setControllerListener(new BaseControllerListener<ImageInfo>() {
                                                      @Override
                                                      public void onFailure(String id, Throwable throwable) {
                                                          setupForFallback(failureFallbackTitle);
                                                      }
                                                  })
                                                  .setOldController(image.getController())
                                                  .build());
                    } catch (Exception e) {
                        // Function.apply declares a checked Exception, so any failure from the URL
                        // builder is rethrown unchecked.
                        throw new RuntimeException(e);
                    }

                    // Returning true lets the current draw proceed.
                    return true;
                }
            });
        }
    }

    abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
