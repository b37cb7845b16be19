/*
 * A RecyclerView adapter for a grid of related offers, each either a Product or a Brochure, using
 * one item layout for both. setOffers swaps the list and redraws everything, and item ids come
 * from the offers with stable ids enabled. On each bind the holder fills the cell and wires the
 * current click listener. The first bind of each offer notifies the impression listener. The set
 * of reported offers is never cleared, so an offer is reported at most once per adapter, even
 * across setOffers calls.
 */
package com.brivitro.android.product;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.adapter.OfferAdapterHelper;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Image;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.widget.BadgeView;
import com.brivitro.android.widget.SaleBadge;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RelatedOffersAdapter extends RecyclerView.Adapter<RelatedOffersAdapter.ViewHolder> {
    /**
     * Membership follows Offer's equals and hashCode, and the set only grows.
     */
    private final Set<Offer> trackedOffers = new HashSet<>(1<<10); // 1024
    private OnProductClickListener productClickListener;
    private OnBrochureClickListener brochureClickListener;
    private OnOfferImpressionListener offerImpressionListener;
    /**
     * Starts empty so getItemCount is 0 until setOffers is called.
     */
    private List<Offer> offers = Collections.emptyList();

    public RelatedOffersAdapter() {
        // RecyclerView throws if stable ids are switched on after an observer registers, so this
        // must happen before the adapter is attached.
        setHasStableIds(true);
    }

    public void setProductClickListener(OnProductClickListener listener) {
        this.productClickListener = listener;
    }

    public void setBrochureClickListener(OnBrochureClickListener listener) {
        this.brochureClickListener = listener;
    }

    public void setOfferImpressionListener(OnOfferImpressionListener listener) {
        this.offerImpressionListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // With stable ids, offer ids should be unique within the list so RecyclerView can tell the
        // rows apart.
        return offers.get(position).getId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.grid_item_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Offer offer = offers.get(position);
        // The listeners are read at bind time, so a listener changed later only reaches rows bound
        // after the change.
        holder.setOffer(offer, productClickListener, brochureClickListener);
        // Offers bound while no impression listener is set are not recorded, so they are reported
        // on a later bind once one is set.
        if (null != offerImpressionListener && !trackedOffers.contains(offer)) {
            trackedOffers.add(offer);
            offerImpressionListener.onOfferImpression(offer);
        }
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public void setOffers(List<Offer> offers) {
        // The list is stored by reference and all rows are redrawn, since no finer change
        // notification is given.
        this.offers = null == offers ? Collections.emptyList() : offers;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one grid cell; it is recycled across offers, so setOffer must reset
     * anything a previous offer set.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.offer_image) SimpleDraweeView image;
        @BindView(R.id.first_text_line) TextView firstTextLine;
        @BindView(R.id.second_text_line) TextView secondTextLine;
        @BindView(R.id.price) TextView price;
        @BindView(R.id.offer_badge) BadgeView offerBadge;
        @BindView(R.id.sale_badge) SaleBadge saleBadge;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setOffer(final Offer offer, OnProductClickListener productClickListener, OnBrochureClickListener brochureClickListener) {
            // Clearing the image and hiding the price first stops a recycled cell from showing the
            // previous offer's picture or price. The texts and click listener are overwritten by
            // setProduct or setBrochure.
            image.setImageURI((String) null);
            price.setVisibility(View.GONE);

            if (offer instanceof Product) {
                setProduct((Product) offer, productClickListener);
            } else if (offer instanceof Brochure) {
                setBrochure((Brochure) offer, brochureClickListener);
            }

            // Badges are set for every offer, whichever branch ran above.
            OfferAdapterHelper.initBadge(offerBadge, saleBadge, offer);
        }

        private void setProduct(Product product, final OnProductClickListener listener) {
            Store store = product.getStore();

            firstTextLine.setText(product.getTitle());
            // The second line falls back from the store title to the company title, then to null,
            // which leaves the line empty.
            if (store != null) {
                secondTextLine.setText(store.getTitle());
            } else {
                Company company = product.getCompany();
                secondTextLine.setText(company != null ? company.title : null);
            }

            // As on the detail screen, only the "single" variety shows a price; otherwise it stays
            // hidden from the reset in setOffer.
            if (product.getVariety().equals("single")) {
                price.setVisibility(View.VISIBLE);
                price.setText(product.getPriceFormatted(price.getResources()));
            }

            itemView.setOnClickListener(view -> {
                // The null check runs at click time, so a cell bound without a listener simply
                // ignores clicks.
                if (listener != null) {
                    listener.onProductClick(product);
                }
            });
            // Only the first image is shown; a product without images keeps the cleared image.
            if (product.getImages() != null && !product.getImages().isEmpty()) {
                final Image offerImage = product.getImages().get(0);
                loadImage(offerImage);
            }
        }

        private void setBrochure(Brochure brochure, final OnBrochureClickListener listener) {
            Store store = brochure.getStore();
            // The first page serves as the cell's image and is passed to the click listener, so
            // every brochure needs at least one page or get(0) throws.
            Brochure.PageList.Page singlePage = brochure.getPages().getList().get(0);

            if (store != null) {
                firstTextLine.setText(store.getTitle());
            } else {
                final Company company = brochure.getCompany();
                firstTextLine.setText(company != null ? company.title : null);
            }
            secondTextLine.setText(brochure.getFormattedDatesRange(secondTextLine.getResources()));

            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onBrochureClick(brochure, singlePage);
                }
            });
            loadImage(singlePage.getImage());
        }

        /**
         * Loads the image as a square at the cell's measured width. Unlike ProductView's logo
         * loader, this listener removes itself on the first pre-draw whatever width is measured.
         * For example, a width of 200 sets a minimum height of 200 and requests getUrl(200, 200).
         */
        private void loadImage(final Image image) {
            if (image == null) {
                return;
            }

            final SimpleDraweeView view = this.image;
            final ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);

                    int size = view.getMeasuredWidth();
                    // The minimum height keeps the cell square before the image arrives.
                    view.setMinimumHeight(size);
                    view.setImageURI(image.getUrl(size, size));

                    return true;
                }
            });
        }
    }

    /**
     * Receives the product behind a tapped product cell.
     */
    public interface OnProductClickListener {
        void onProductClick(Product product);
    }

    public interface OnBrochureClickListener {
        /**
         * Receives the tapped brochure together with the first page shown in its cell.
         */
        void onBrochureClick(Brochure offer, Brochure.PageList.Page page);
    }

    public interface OnOfferImpressionListener {
        /**
         * Called once per offer the first time it is bound while a listener is set.
         */
        void onOfferImpression(Offer offer);
    }
}
