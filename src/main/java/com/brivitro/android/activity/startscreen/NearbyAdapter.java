/*
 * Feeds one RecyclerView from a list of Entry rows, each giving its stable id and its layout
 * resource, which also serves as the view type. The list starts with a single progress row.
 * setTopOffers places a top-offers slider at position 0, addStore appends store rows, and empty
 * offers or noMoreStores add a failure row once nothing else is left. The progress row is removed
 * only after top offers have been reported, whichever call comes first. Product and brochure
 * clicks record a source element with Mixpanel before being forwarded, and tapping the failure row
 * resets the list and asks the reload listener to fetch again.
 */
package com.brivitro.android.activity.startscreen;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.adapter.BaseStoreAdapter;
import com.brivitro.android.adapter.EndlessAdapter;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.FormattedAddress;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.slider.OffersSliderAdapter;
import com.brivitro.android.slider.ProductsSliderAdapter;
import com.brivitro.android.slider.SliderSnapHelper;
import com.brivitro.android.slider.StoreOffersSliderAdapter;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class NearbyAdapter extends EndlessAdapter<NearbyAdapter.ViewHolder> {

    private final RuntimeToggles runtimeToggles;
    /**
     * Rows in display order, where adapter position i is entries.get(i).
     */
    private List<Entry> entries;
    private BaseStoreAdapter.OnStoreImpressionListener storeImpressionListener;
    private BaseStoreAdapter.OnStoreClickListener storeClickListener;
    private BaseStoreAdapter.OnFavoriteStoreClickListener favoriteStoreClickListener;
    /**
     * Set once data has arrived, even when it is empty. showFallback needs both flags before it
     * drops the progress row.
     */
    private boolean topOffersLoaded = false;
    private boolean storesLoaded = false;
    private OfferView.OnReloadListener reloadListener;
    private OffersAdapter.OnOfferImpressionListener offerImpressionListener;
    private OffersAdapter.OnProductClickListener productClickListener;
    private OffersAdapter.OnAffiliateProductClickListener affiliateProductClickListener;
    private OffersAdapter.OnBrochureClickListener brochureClickListener;
    /**
     * Ids of stores already reported to storeImpressionListener. Each store is reported once,
     * however often its row is rebound, until reload clears the set.
     */
    private Set<Long> storeImpressions;
    private final FavoritesManager favoritesManager;
    private final Mixpanel mixpanel;
    /**
     * Zero until setItemMinimumForParentWidth is called. onBindViewHolder does not forward the
     * width while it is zero.
     */
    private int currentParentWidth;
    private DisplayMetrics currentDisplayMetrics;

    public NearbyAdapter(FavoritesManager favoritesManager, Mixpanel mixpanel, RuntimeToggles runtimeToggles) {
        entries = new ArrayList<>();
        storeImpressions = new HashSet<>();
        // Stable ids let RecyclerView match rows through Entry.getId across the item-level notify
        // calls below.
        setHasStableIds(true);
        this.favoritesManager = favoritesManager;
        this.mixpanel = mixpanel;
        this.runtimeToggles = runtimeToggles;

        entries.add(new ProgressBarEntry());
    }

    /**
     * Returns true only when the failure row was inserted. Null or empty offers still count as
     * loaded. Otherwise the offers replace an existing top-offers row in place or a new row is
     * inserted at 0. Example: if addStore ran first, entries are [progress, store]; here the
     * progress row is dropped, entries.get(0) is the store, so the top-offers row is inserted
     * ahead of it.
     */
    public boolean setTopOffers(OfferList offers) {
        topOffersLoaded = true;

        if (offers == null || offers.isEmpty()) {
            return showFallback();
        }

        // This must follow setting topOffersLoaded, because dropProgressbar leaves the progress
        // row alone before that.
        dropProgressbar();

        if (entries.isEmpty() || !(entries.get(0) instanceof TopOffersEntry)) {
            entries.add(0, new TopOffersEntry(offers));
            notifyItemInserted(0);
        } else {
            ((TopOffersEntry) entries.get(0)).offers = offers;
            notifyItemChanged(0);
        }

        return false;
    }

    /**
     * Appends the row and notifies its index. The progress row goes only if top offers have
     * already arrived; otherwise it stays above the store until setTopOffers.
     */
    public void addStore(Store store, OfferList offers) {
        dropProgressbar();
        storesLoaded = true;
        entries.add(new StoreEntry(store, offers));
        notifyItemInserted(entries.size() - 1);
    }

    /**
     * Adds no row. Returns true only if the list was left empty and the failure row was added.
     */
    public boolean noMoreStores() {
        storesLoaded = true;
        return showFallback();
    }

    public void setReloadListener(OfferView.OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setStoreImpressionListener(BaseStoreAdapter.OnStoreImpressionListener listener) {
        storeImpressionListener = listener;
    }

    public void setStoreClickListener(BaseStoreAdapter.OnStoreClickListener l) {
        storeClickListener = l;
    }

    public void setFavoriteStoreClickListener(BaseStoreAdapter.OnFavoriteStoreClickListener l) {
        favoriteStoreClickListener = l;
    }

    public void setOfferImpressionListener(OffersAdapter.OnOfferImpressionListener l) {
        offerImpressionListener = l;
    }

    public void setProductClickListener(OffersAdapter.OnProductClickListener l) {
        productClickListener = l;
    }

    public void setAffiliateProductClickListener(OffersAdapter.OnAffiliateProductClickListener l) {
        affiliateProductClickListener = l;
    }

    public void setBrochureClickListener(OffersAdapter.OnBrochureClickListener l) {
        brochureClickListener = l;
    }

    /**
     * Stored for later binds only; no rows are notified, so only rows bound after this call
     * receive the width.
     */
    public void setItemMinimumForParentWidth(int width, DisplayMetrics displayMetrics) {
        currentParentWidth = width;
        currentDisplayMetrics = displayMetrics;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int position) {
        return entries.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position).getViewType();
    }

    /**
     * viewType is a layout id from Entry.getViewType, so it is inflated directly, and the progress
     * layout falls through to the plain ViewHolder. Product and brochure lambdas read the
     * adapter's listener fields at click time. Store, favorite and offer-impression listeners are
     * instead copied into each holder when it is created, so they must be set before rows are
     * first created.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        if (viewType == R.layout.item_top_offer_slider) {
            return new TopOffersViewHolder(
                    v,
                    offerImpressionListener,
                    (product, position) -> onProductClick(product, position, "startscreennearby.topslider"),
                    product -> onAffiliateProductClick(product, "startscreennearby.topslider"),
                    runtimeToggles);
        } else if (viewType == R.layout.item_store_with_offers) {
            return new StoreViewHolder(
                    v,
                    storeClickListener,
                    favoriteStoreClickListener,
                    offerImpressionListener,
                    (product, position) -> onProductClick(product, position, "startscreennearby.storeslider"),
                    product -> onAffiliateProductClick(product, "startscreennearby.storeslider"),
                    (brochure, page, position, thumbnail, titleText) -> onBrochureClick(brochure, page, position, thumbnail, titleText, "startscreennearby.storeslider"),
                    favoritesManager,
                    runtimeToggles);
        } else if (viewType == R.layout.item_failure_content) {
            return new FallbackViewHolder(v);
        }

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (currentParentWidth > 0) {
            holder.setItemMinimumForParentWidth(currentParentWidth, currentDisplayMetrics);
        }

        // Each holder type is cast to its matching Entry subtype at the same position. This holds
        // because getItemViewType and onCreateViewHolder key on the same layout id.
        if (holder instanceof TopOffersViewHolder) {
            ((TopOffersViewHolder) holder).setOffers(((TopOffersEntry) entries.get(position)).offers);

        } else if (holder instanceof StoreViewHolder) {
            StoreEntry storeEntry = (StoreEntry)entries.get(position);
            ((StoreViewHolder) holder).setStore(storeEntry.store, storeEntry.offers);

            // The id is recorded only while a listener is set, so stores bound while none is set
            // are reported later, once one is.
            if (storeImpressionListener != null && !storeImpressions.contains(storeEntry.store.getId())) {
                storeImpressions.add(storeEntry.store.getId());
                storeImpressionListener.onStoreImpression(storeEntry.store);
            }
        } else if (holder instanceof FallbackViewHolder) {
            ((FallbackViewHolder)holder).setReloadListener(this::reload);
        }
    }

    /**
     * Records the slider the click came from before forwarding it. With no listener set, neither
     * the Mixpanel call nor the forward happens.
     */
    private void onProductClick(Product product, int position, String source) {
        if (productClickListener != null) {
            mixpanel.impressions().setSourceElement(source);
            productClickListener.onProductClick(product, position);
        }
    }

    private void onAffiliateProductClick(Product product, String source) {
        if (affiliateProductClickListener != null) {
            mixpanel.impressions().setSourceElement(source);
            affiliateProductClickListener.onAffiliateProductClick(product);
        }
    }

    private void onBrochureClick(Brochure brochure, Brochure.PageList.Page page, int position, SimpleDraweeView thumbnail, String titleText, String source) {
        if (brochureClickListener != null) {
            mixpanel.impressions().setSourceElement(source);
            brochureClickListener.onBrochureClick(brochure, page, position, thumbnail, titleText);
        }
    }

    /**
     * Once both sources have reported, the progress row is dropped. The failure row is added only
     * if nothing remains, so top offers or any store keep it away. Example: top offers arrive
     * empty before any store, and the progress row stays. noMoreStores then drops it, finds the
     * list empty, inserts the failure row at 0 and returns true.
     */
    private boolean showFallback() {
        if (storesLoaded && topOffersLoaded) {
            dropProgressbar();
        }

        if (entries.isEmpty()) {
            entries.add(new FallbackEntry());
            notifyItemInserted(0);

            return true;
        }

        return false;
    }

    private void dropProgressbar() {
        // Does nothing unless top offers were reported and the first row is the progress row.
        if (!topOffersLoaded || entries.isEmpty() || !(entries.get(0) instanceof ProgressBarEntry)) {
            return;
        }

        entries.remove(0);
        notifyItemRemoved(0);
    }

    /**
     * Restores the single progress row and forgets reported impressions so stores are reported
     * again, then asks the owner to fetch fresh data.
     */
    private void reload() {
        entries.clear();
        entries.add(new ProgressBarEntry());
        storeImpressions.clear();
        notifyDataSetChanged();

        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    /**
     * Row model. getId feeds the stable ids, and getViewType names the layout to inflate.
     */
    private interface Entry {
        long getId();

        int getViewType();
    }

    private static class TopOffersEntry implements Entry {
        OfferList offers;

        public TopOffersEntry(OfferList offers) {
            this.offers = offers;
        }

        @Override
        public long getId() {
            // Follows the offer list's hashCode, so the id can change when setTopOffers swaps in
            // another list.
            return offers.hashCode();
        }

        @Override
        public int getViewType() {
            return R.layout.item_top_offer_slider;
        }
    }

    private static class ProgressBarEntry implements Entry {
        @Override
        public long getId() {
            // Fixed id, distinct from the failure row's.
            return 2131427465L;
        }

        @Override
        public int getViewType() {
            return R.layout.item_progressbar;
        }
    }

    private static class FallbackEntry implements Entry {
        @Override
        public long getId() {
            return 2131427459L;
        }

        @Override
        public int getViewType() {
            return R.layout.item_failure_content;
        }
    }

    private static class StoreEntry implements Entry {
        Store store;
        OfferList offers;

        public StoreEntry(Store store, OfferList offers) {
            this.store = store;
            this.offers = offers;
        }

        @Override
        public long getId() {
            return store.getId();
        }

        @Override
        public int getViewType() {
            return R.layout.item_store_with_offers;
        }
    }

    /**
     * Base holder. The width hook does nothing, so rows without a slider, such as the progress
     * row, ignore it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setItemMinimumForParentWidth(int width, DisplayMetrics displayMetrics) { }
    }

    static class TopOffersViewHolder extends ViewHolder {
        private final RecyclerView slider;
        private final ProductsSliderAdapter adapter;

        /**
         * Sets up the inner horizontal slider and its adapter once per holder; later binds only
         * swap the offers.
         */
        public TopOffersViewHolder(View itemView, OffersAdapter.OnOfferImpressionListener offerImpressionListener, OffersAdapter.OnProductClickListener productClickListener, OffersAdapter.OnAffiliateProductClickListener affiliateProductClickListener, RuntimeToggles runtimeToggles) {
            super(itemView);

            slider = itemView.findViewById(R.id.slider);
            SliderSnapHelper.setupRecyclerViewAsSlider(slider);
            adapter = new ProductsSliderAdapter(runtimeToggles);
            adapter.setOfferImpressionListener(offerImpressionListener);
            adapter.setProductClickListener(productClickListener);
            adapter.setAffiliateProductClickListener(affiliateProductClickListener);
            slider.setAdapter(adapter);
        }

        @Override
        public void setItemMinimumForParentWidth(int width, DisplayMetrics displayMetrics) {
            adapter.setItemMinimumForParentWidth(width, displayMetrics);
        }

        public void setOffers(OfferList offers) {
            adapter.setOffers(offers);
        }
    }

    static class FallbackViewHolder extends ViewHolder {
        public FallbackViewHolder(View itemView) {
            super(itemView);
            itemView.setVisibility(View.VISIBLE);
        }

        public void setReloadListener(OfferView.OnReloadListener reloadListener) {
            // Each bind replaces the earlier click listener, and the lambda calls whichever
            // listener was passed in last.
            itemView.setOnClickListener(v -> reloadListener.onReload());
        }
    }

    /**
     * The BindView fields are filled by ButterKnife.bind in the constructor through the companion
     * binding class, which is why they are not private.
     */
    static class StoreViewHolder extends ViewHolder {

        @BindView(R.id.slider)
        RecyclerView slider;
        @BindView(R.id.store_view_main)
        View store;
        @BindView(R.id.store_logo)
        SimpleDraweeView storeLogo;
        @BindView(R.id.store_title)
        TextView storeTitle;
        @BindView(R.id.store_btn_favorite)
        ImageButton storeFavorite;
        @BindView(R.id.store_progress_favorite)
        View storeProgressFavorite;
        @BindView(R.id.store_address_line_1)
        TextView storeAddressLine1;
        @BindView(R.id.store_address_line_2)
        TextView storeAddressLine2;
        @BindView(R.id.store_distance)
        TextView storeDistance;

        private final OffersSliderAdapter adapter;
        private final BaseStoreAdapter.OnStoreClickListener storeClickListener;
        private final BaseStoreAdapter.OnFavoriteStoreClickListener favoriteStoreClickListener;
        private final FavoritesManager favoritesManager;
        /**
         * Subscription to the favorite state of the store currently bound here.
         */
        private Disposable favoriteDisposable;

        public StoreViewHolder(
                View itemView,
                BaseStoreAdapter.OnStoreClickListener storeClickListener,
                BaseStoreAdapter.OnFavoriteStoreClickListener favoriteStoreClickListener,
                OffersAdapter.OnOfferImpressionListener offerImpressionListener,
                OffersAdapter.OnProductClickListener productClickListener,
                OffersAdapter.OnAffiliateProductClickListener affiliateProductClickListener,
                OffersAdapter.OnBrochureClickListener brochureClickListener,
                FavoritesManager favoritesManager,
                RuntimeToggles runtimeToggles)
        {
            super(itemView);
            this.storeClickListener = storeClickListener;
            this.favoriteStoreClickListener = favoriteStoreClickListener;
            this.favoritesManager = favoritesManager;

            ButterKnife.bind(this, itemView);

            SliderSnapHelper.setupRecyclerViewAsSlider(slider);
            adapter = new StoreOffersSliderAdapter(runtimeToggles);
            adapter.setOfferImpressionListener(offerImpressionListener);
            adapter.setProductClickListener(productClickListener);
            adapter.setAffiliateProductClickListener(affiliateProductClickListener);
            adapter.setBrochureClickListener(brochureClickListener);
            slider.setAdapter(adapter);
        }

        @Override
        public void setItemMinimumForParentWidth(int width, DisplayMetrics displayMetrics) {
            adapter.setItemMinimumForParentWidth(width, displayMetrics);
        }

        public void setStore(final Store storeItem, OfferList offerList) {
            adapter.setOffers(offerList);

            // Clears any logo left from an earlier store. It stays empty if this store has no
            // logo.
            storeLogo.setImageURI((String) null);

            storeTitle.setText(storeItem.getTitle());

            FormattedAddress address = storeItem.getFormattedAddress();
            storeAddressLine1.setText(address.getAddressLine1());

            final String addressLine2 = address.getAddressLine2();
            if (!TextUtils.isEmpty(addressLine2)) {
                storeAddressLine2.setText(addressLine2);
                storeAddressLine2.setVisibility(View.VISIBLE);
            } else {
                storeAddressLine2.setVisibility(View.GONE);
            }

            storeFavorite.setVisibility(View.VISIBLE);
            storeFavorite.setOnClickListener(v -> {
                if (this.favoriteStoreClickListener != null) {
                    // The spinner stays visible until the favorite subscription below emits and
                    // hides it.
                    storeProgressFavorite.setVisibility(View.VISIBLE);
                    this.favoriteStoreClickListener.onFavoriteStoreClick(storeItem);
                }
            });

            storeDistance.setText(storeItem.getDistance(storeDistance.getContext().getResources()));

            loadLogo(storeItem);

            store.setOnClickListener(v -> {
                if (this.storeClickListener != null) {
                    this.storeClickListener.onStoreClick(storeItem);
                }
            });

            Resources resources = itemView.getResources();
            // Filled icon tinted with the primary color for favored stores, and the grey outline
            // otherwise.
            Drawable favorite = resources.getDrawable(R.drawable.ic_favorite_24dp, null);
            favorite.setTint(resources.getColor(R.color.ci_primary, null));
            Drawable outline = resources.getDrawable(R.drawable.ic_favorite_outline_grey_24dp, null);

            // Disposing first stops a pending result for a previously bound store from setting
            // this row's icon.
            if (favoriteDisposable != null) {
                favoriteDisposable.dispose();
            }

            // Results are moved to the main thread because the callback touches views; each
            // emission also hides the favorite spinner.
            favoriteDisposable = favoritesManager.isFavored(storeItem)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(favored -> {
                        storeProgressFavorite.setVisibility(View.GONE);
                        storeFavorite.setImageDrawable(favored ? favorite : outline);
                    });
        }

        private void loadLogo(final Store store) {
            // Without a logo nothing is requested, and the view stays cleared from setStore.
            if (store.getLogo() == null) {
                return;
            }

            // Waits for a pre-draw so the logo has a measured width. The URL is then requested for
            // a square of that width, and the minimum height is set to match.
            storeLogo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing itself keeps the logo from being sized and requested again on every
                    // later frame. Returning true lets the current frame draw.
                    storeLogo.getViewTreeObserver().removeOnPreDrawListener(this);

                    int size = storeLogo.getMeasuredWidth();
                    storeLogo.setMinimumHeight(size);

                    storeLogo.setImageURI(store.getLogo().getUrl(size, size));

                    return true;
                }
            });
        }
    }
}
