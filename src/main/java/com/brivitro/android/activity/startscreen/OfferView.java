/*
 * Builds the start-screen scroll view with three offer sliders (brochures, products,
 * favorite-store offers), a stores grid and ad banners, and serves as the view for the brochure,
 * product, favorite-store-offer and store presenters. The constructor inflates the layout and
 * binds views. It then wraps each section in an OfferSlider or StoresViewHolder and wires its
 * adapter, header, "more" button and reload callback. Presenters move each section through
 * loading, loaded and fallback states via the View callbacks, and the click listeners they install
 * start the detail activities. Attaching to the window connects the ad and favorite-store-offer
 * presenters and restores the stores adapter; detaching undoes this.
 */
package com.brivitro.android.activity.startscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.brivitro.android.R;
import com.brivitro.android.activity.MoreOffersActivity;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.adapter.BaseStoreAdapter;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.offers.AffiliateSingleOffersView;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.slider.BrochureSliderAdapter;
import com.brivitro.android.slider.BrochureSliderPresenter;
import com.brivitro.android.slider.FavoriteStoresOffersSliderAdapter;
import com.brivitro.android.slider.FavoriteStoresOffersSliderPresenter;
import com.brivitro.android.slider.ProductSliderPresenter;
import com.brivitro.android.slider.ProductsSliderAdapter;
import com.brivitro.android.slider.SliderSnapHelper;
import com.brivitro.android.store.StoresPresenter;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.GridSpacingItemDecoration;

@SuppressLint("ViewConstructor")
public final class OfferView extends NestedScrollView implements BaseStoreAdapter.OnFavoriteStoreClickListener,
        BaseStoreAdapter.OnStoreClickListener, BrochureSliderPresenter.View, FavoriteStoresOffersSliderPresenter.View,
        ProductSliderPresenter.View, StoresPresenter.View {
    /**
     * Called when a section's fallback view is tapped; the constructor takes one per section, so
     * each section reloads on its own.
     */
    public interface OnReloadListener {
        void onReload();
    }

    /**
     * Notified on each window attach, before the favorite-store-offer presenter attaches.
     */
    public interface OnAttachedToWindowListener {
        void onOfferViewAttachedToWindow();
    }

    /**
     * Section containers; the constructor wraps each one in an OfferSlider or StoresViewHolder,
     * which binds its child views inside it.
     */
    @BindView(R.id.brochures_preview)
    View brochuresView;
    @BindView(R.id.products_preview)
    View productsView;
    @BindView(R.id.fav_stores_offers)
    View favoriteStoreOffersView;
    @BindView(R.id.stores_near)
    View stores;

    /**
     * May be null because its binding is optional, so onAttachedToWindow checks it before use.
     */
    @BindView(R.id.full_width_ad)
    AdView adView;
    @BindView(R.id.dfp_banner_brochure_slider)
    PublisherAdView dfpBannerBrochureSlider;
    @BindView(R.id.dfp_banner_single_offers_slider)
    PublisherAdView dfpBannerSingleOffersSlider;

    /**
     * Created in the constructor from a new AdService, attached to adView on window attach and
     * detached on window detach.
     */
    private final AdPresenter adPresenter;
    private final TrackingManager trackingManager;
    private final Mixpanel mixpanel;
    private final RuntimeToggles runtimeToggles;
    /**
     * Optional: when null the favorite-store-offers section is hidden and every use below is
     * null-checked.
     */
    private final FavoriteStoresOffersSliderPresenter favoriteStoresOffersPresenter;
    private final BrochureSliderAdapter brochuresAdapter;
    private final ProductsSliderAdapter productsAdapter;
    private final FavoriteStoresOffersSliderAdapter favoriteStoresOffersAdapter;
    private final StoreAdapter storesPreviewAdapter;
    private final OfferSlider brochures;
    private final OfferSlider products;
    private final OfferSlider favoriteStoreOffers;
    /**
     * Assigned by initStoresPreview during construction, so it is non-null once the constructor
     * returns.
     */
    private StoresViewHolder storesViewHolder;
    private OnAttachedToWindowListener onAttachedToWindowListener;
    /**
     * Set later through the presenter View setters and null until then, hence the checks in
     * onDetachedFromWindow.
     */
    private BrochureSliderPresenter brochuresPresenter;
    private ProductSliderPresenter productsPresenter;
    private StoresPresenter storesPresenter;

    public OfferView(Context context, RuntimeToggles runtimeToggles, TrackingManager trackingManager,
                     Mixpanel mixpanel, FavoriteStoresOffersSliderPresenter favoriteStoresOffersPresenter,
                     AdPresenterFactory adPresenterFactory, StoreAdapter storesPreviewAdapter,
                     OnReloadListener brochuresReloadListener, OnReloadListener productsReloadListener,
                     OnReloadListener storesReloadListener) {
        super(context, null);

        // A fixed ID lets the framework save and restore this view's state.
        setId(R.id.offer_view);

        this.trackingManager = trackingManager;
        this.mixpanel = mixpanel;
        this.runtimeToggles = runtimeToggles;
        this.favoriteStoresOffersPresenter = favoriteStoresOffersPresenter;

        brochuresAdapter = new BrochureSliderAdapter(runtimeToggles);
        productsAdapter = new ProductsSliderAdapter(runtimeToggles);
        favoriteStoresOffersAdapter = new FavoriteStoresOffersSliderAdapter(runtimeToggles);
        this.storesPreviewAdapter = storesPreviewAdapter;
        // Set here and again in onAttachedToWindow, because onDetachedFromWindow clears both
        // listeners.
        storesPreviewAdapter.setFavoriteStoreClickListener(this);
        storesPreviewAdapter.setStoreClickListener(this);

        // Binding must come before the OfferSlider wrappers below, which read the bound section
        // containers.
        ButterKnife.bind(this, inflate(getContext(), R.layout.offer_view, this));

        brochures = new OfferSlider(brochuresView, brochuresReloadListener);
        products = new OfferSlider(productsView, productsReloadListener);
        // Reload for this section goes straight to its presenter; when that presenter is null the
        // tap does nothing.
        favoriteStoreOffers = new OfferSlider(favoriteStoreOffersView, () -> {
            if (favoriteStoresOffersPresenter != null) {
                favoriteStoresOffersPresenter.onReload();
            }
        });

        // The init steps need both the wrappers created just above and the adapters created
        // earlier.
        initBrochuresPreview();
        initProductsPreview();
        initFavoriteStoresOffers();
        initStoresPreview(storesReloadListener);

        final AdService adService = new AdService(context);
        adPresenter = adPresenterFactory.create(adService);

        // Banners are requested only when the runtime toggle allows them; otherwise both are set
        // to GONE so they take no space.
        if (runtimeToggles.hasDfpBanners()) {
            Utils.loadBannerAds(dfpBannerBrochureSlider, dfpBannerSingleOffersSlider);
        } else {
            dfpBannerBrochureSlider.setVisibility(GONE);
            dfpBannerSingleOffersSlider.setVisibility(GONE);
        }
    }

    /**
     * One impression listener is shared by all three offer adapters; the stores adapter gets its
     * own through setStoresImpressionListener.
     */
    public void setOfferImpressionListener(OffersAdapter.OnOfferImpressionListener offerImpressionListener) {
        brochuresAdapter.setOfferImpressionListener(offerImpressionListener);
        productsAdapter.setOfferImpressionListener(offerImpressionListener);
        favoriteStoresOffersAdapter.setOfferImpressionListener(offerImpressionListener);
    }

    public void setStoresImpressionListener(BaseStoreAdapter.OnStoreImpressionListener storesImpressionListener) {
        storesPreviewAdapter.setStoreImpressionListener(storesImpressionListener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Width left for the sliders, e.g. w = 1080 with 24 px padding on each side gives 1032;
        // each adapter sizes its items from this width and the display metrics.
        final int parentWidth = w - getPaddingLeft() - getPaddingRight();
        final DisplayMetrics metrics = getResources().getDisplayMetrics();

        brochuresAdapter.setItemMinimumForParentWidth(parentWidth, metrics);
        productsAdapter.setItemMinimumForParentWidth(parentWidth, metrics);
        favoriteStoresOffersAdapter.setItemMinimumForParentWidth(parentWidth, metrics);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (adView != null) adPresenter.attachView(adView);

        storesPreviewAdapter.setFavoriteStoreClickListener(this);
        storesPreviewAdapter.setStoreClickListener(this);
        // Restores the adapter that onDetachedFromWindow removed; the check skips the first
        // attach, when setupAdapter has already set it.
        if (storesViewHolder.recyclerView.getAdapter() == null) {
            storesViewHolder.recyclerView.setAdapter(storesPreviewAdapter);
        }

        // These adapter listeners are installed only when the optional presenter exists.
        if (favoriteStoresOffersPresenter != null) {
            // Arguments are reordered: position and image swap places when passed to
            // onBrochureClick.
            favoriteStoresOffersAdapter.setBrochureClickListener((brochure, page, position, image, url) -> favoriteStoresOffersPresenter.onBrochureClick(brochure, page, image, position, url));
            favoriteStoresOffersAdapter.setProductClickListener(favoriteStoresOffersPresenter::onProductClick);
            // Affiliate products bypass the presenter and open directly through
            // AffiliateSingleOffersView.
            favoriteStoresOffersAdapter.setAffiliateProductClickListener(product -> AffiliateSingleOffersView.launchAffiliateSingleOffer(
                    product,
                    null,
                    null,
                    getContext(),
                    trackingManager,
                    mixpanel
            ));
            favoriteStoresOffersAdapter.setHeartTileClickListener(favoriteStoresOffersPresenter::onHeartTileClick);
            favoriteStoresOffersAdapter.setMoreTileClickListener(favoriteStoresOffersPresenter::onMoreTileClick);
        }

        if (onAttachedToWindowListener != null) onAttachedToWindowListener.onOfferViewAttachedToWindow();

        // The presenter is attached only after its click listeners are on the adapter.
        if (favoriteStoresOffersPresenter != null) favoriteStoresOffersPresenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Mirrors onAttachedToWindow: presenters are detached, and the stores list drops its
        // adapter and listeners so the injected adapter keeps no reference to this view.
        adPresenter.detachView();
        if (brochuresPresenter != null) brochuresPresenter.detachView();
        if (productsPresenter != null) productsPresenter.detachView();
        if (favoriteStoresOffersPresenter != null) favoriteStoresOffersPresenter.detachView();

        storesViewHolder.recyclerView.setAdapter(null);
        storesPreviewAdapter.setFavoriteStoreClickListener(null);
        storesPreviewAdapter.setStoreClickListener(null);

        super.onDetachedFromWindow();
    }

    @Override
    public void startBrochureActivity(Brochure brochure, Brochure.PageList.Page previewPage,
                                      SimpleDraweeView imageView, String transitionName) {
        final Intent intent;
        // The toggle picks between two BrochureActivity classes in different packages; both get
        // the same extras.
        if (runtimeToggles.hasBrochureviewIteration()) {
            intent = new Intent(getContext(), BrochureActivity.class);
        } else {
            intent = new Intent(getContext(), com.brivitro.android.brochure.BrochureActivity.class);
        }
        intent.putExtra("brochure", brochure);
        // Page numbers start at 1 while start_page is an index: page 1 becomes 0, page 5 becomes
        // 4.
        intent.putExtra("start_page", previewPage.getNumber() - 1);
        intent.putExtra("preview_url", transitionName);
        intent.putExtra("loyalty_source", "discover");
        // On Android N and later the brochure opens with a shared-element transition from the
        // tapped image; the context is cast to Activity there, so this view must live in an
        // Activity context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra("wait_for_shared_element", true);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(),
                    imageView, ViewCompat.getTransitionName(imageView));
            getContext().startActivity(intent, options.toBundle());
        } else {
            getContext().startActivity(intent);
        }
    }

    @Override
    public void startProductActivity(Product product) {
        Intent intent = new Intent(getContext(), ProductActivity.class);
        intent.putExtra("product", product);
        getContext().startActivity(intent);
    }

    @Override
    public void showStores(StoreList stores) {
        storesPreviewAdapter.setStores(stores);

        // Passes isEmpty = false, so the no-stores hint is hidden and the "more" button shown.
        storesViewHolder.setLoaded(false);
    }

    @Override
    public void showNoStoresAvailable() {
        // isEmpty = true shows the no-stores hint and hides the "more" button.
        storesViewHolder.setLoaded(true);
    }

    @Override
    public void showStoresFallback() {
        storesViewHolder.showFallback();
    }

    @Override
    public void setStoresPresenter(StoresPresenter presenter) {
        this.storesPresenter = presenter;
    }

    @Override
    public void setBrochuresSliderPresenter(BrochureSliderPresenter brochuresSliderPresenter) {
        this.brochuresPresenter = brochuresSliderPresenter;
    }

    @Override
    public void setProductSliderPresenter(ProductSliderPresenter productSliderPresenter) {
        this.productsPresenter = productSliderPresenter;
    }

    @Override
    public void setBrochureClickListener(OffersAdapter.OnBrochureClickListener listener) {
        brochuresAdapter.setBrochureClickListener(listener);
    }

    @Override
    public void setProductClickListener(OffersAdapter.OnProductClickListener listener) {
        productsAdapter.setProductClickListener(listener);
        // Only regular product clicks go to the given listener; affiliate products always get this
        // fixed handler, which opens them directly.
        productsAdapter.setAffiliateProductClickListener(product -> AffiliateSingleOffersView.launchAffiliateSingleOffer(product, null, null, getContext(), trackingManager, mixpanel));
    }

    @Override
    public void hideProducts() {
        // Removes the whole products section, unlike showProductsFallback, which keeps it and
        // shows the retry view.
        productsView.setVisibility(View.GONE);
    }

    @Override
    public void showProductsFallback() {
        products.showFallback();
    }

    public void setOnAttachedToWindowListener(OnAttachedToWindowListener onAttachedToWindowListener) {
        this.onAttachedToWindowListener = onAttachedToWindowListener;
    }

    @Override
    public void updateBrochures(OfferList offers) {
        brochuresAdapter.setOffers(offers);

        brochures.setLoaded();
        // The "more" button is shown only when there is at least one offer; an empty list hides
        // it.
        brochures.setMoreButtonVisibility(!offers.isEmpty());
    }

    @Override
    public void showBrochuresFallback() {
        brochures.showFallback();
    }

    @Override
    public void updateProducts(OfferList offers) {
        productsAdapter.setOffers(offers);

        products.setLoaded();
        products.setMoreButtonVisibility(!offers.isEmpty());
    }

    @Override
    public void updateFavoriteStoreOffers(OfferList offers) {
        favoriteStoresOffersAdapter.setOffers(offers);

        favoriteStoreOffers.setLoaded();
        favoriteStoreOffers.setMoreButtonVisibility(!offers.isEmpty());
    }

    @Override
    public void setNoFavoriteStoresOffers() {
        // Switches the adapter to its no-stores mode but still shows the section as loaded, with
        // no "more" button.
        favoriteStoresOffersAdapter.setHasNoStores(true);

        favoriteStoreOffers.setLoaded();
        favoriteStoreOffers.setMoreButtonVisibility(false);
    }

    @Override
    public void startStoreListActivity() {
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        getContext().startActivity(intent);
    }

    public void setBrochuresLoading() {
        brochures.setLoading();
    }

    public void setProductsLoading() {
        products.setLoading();
    }

    public void setStoresLoading() {
        storesViewHolder.setLoading(this);
    }

    @Override
    public void setFavoriteStoreOffersLoading() {
        favoriteStoreOffers.setLoading();
    }

    @Override
    public void showFavoriteStoresFallback() {
        favoriteStoreOffers.showFallback();
    }

    private void initBrochuresPreview() {
        brochures.setHeader(R.string.popular_brochures);
        brochures.setAdapter(brochuresAdapter);
        brochures.setMoreButtonClickListener(v -> {
            Intent intent = new Intent(getContext(), MoreOffersActivity.class);
            // Each section opens MoreOffersActivity with its own sortField value: brochures,
            // products or favorite_offers.
            intent.putExtra("sortField", "brochures");

            getContext().startActivity(intent);
        });
    }

    private void initProductsPreview() {
        products.setHeader(R.string.popular_products);
        products.setAdapter(productsAdapter);
        products.setMoreButtonClickListener(v -> {
            Intent intent = new Intent(getContext(), MoreOffersActivity.class);
            intent.putExtra("sortField", "products");

            getContext().startActivity(intent);
        });
    }

    private void initFavoriteStoresOffers() {
        // Without a presenter the section is hidden and never gets a header, adapter or "more"
        // handler.
        if (favoriteStoresOffersPresenter == null) {
            favoriteStoreOffersView.setVisibility(View.GONE);
        } else {
            favoriteStoreOffers.setHeader(R.string.fav_stores_popular_offers);
            favoriteStoreOffers.setAdapter(favoriteStoresOffersAdapter);
            favoriteStoreOffers.setMoreButtonClickListener(v -> {
                Intent intent = new Intent(getContext(), MoreOffersActivity.class);
                intent.putExtra("sortField", "favorite_offers");

                getContext().startActivity(intent);
            });
        }
    }

    private void initStoresPreview(OnReloadListener reloadListener) {
        // Unlike the offer sliders, this holder is created here, and its reload listener comes
        // straight from the constructor argument.
        storesViewHolder = new StoresViewHolder(stores, reloadListener);

        storesViewHolder.setHeader(R.string.favorite_stores);
        // Sets up the grid and attaches the adapter now; onAttachedToWindow only re-attaches it
        // after a detach.
        storesViewHolder.setupAdapter(storesPreviewAdapter, getContext());
        storesViewHolder.setMoreButtonClickListener(v -> {
            Intent intent = new Intent(getContext(), StoreListActivity.class);
            getContext().startActivity(intent);
        });
    }

    @Override
    public void onFavoriteStoreClick(Store store) {
        // Requires setStoresPresenter to have been called first, as the presenter is used without
        // a null check.
        storesPresenter.favorStore(store);
    }

    @Override
    public void onStoreClick(Store store) {
        // Plain store taps skip the presenter and open the store map directly.
        StoremapActivity.showStore(getContext(), store, null);
    }

    /**
     * Wraps one offer section. It binds its views by ID within the given container, so all three
     * sliders reuse the same layout IDs, and it moves the section between loading, loaded and
     * fallback states.
     */
    static class OfferSlider {
        @BindView(R.id.header_offers)
        TextView header;
        @BindView(R.id.preview_offers_rv)
        RecyclerView recyclerView;
        @BindView(R.id.button_all_offers)
        View moreButton;
        @BindView(R.id.progress_offers)
        View progress;
        @BindView(R.id.failure_content)
        View fallback;

        OfferSlider(View view, OnReloadListener reloadListener) {
            ButterKnife.bind(this, view);

            // The list stays out of the outer NestedScrollView's nested scrolling;
            // SliderSnapHelper then sets it up as a horizontal slider.
            recyclerView.setNestedScrollingEnabled(false);
            SliderSnapHelper.setupRecyclerViewAsSlider(recyclerView);

            // A tap on the fallback asks this section's listener to reload, so reloadListener must
            // not be null.
            fallback.setOnClickListener(v -> reloadListener.onReload());
        }

        public void setHeader(int headerId) {
            header.setText(headerId);
        }

        public void setMoreButtonClickListener(OnClickListener listener) {
            moreButton.setOnClickListener(listener);
        }

        public void setAdapter(RecyclerView.Adapter<?> adapter) {
            recyclerView.setAdapter(adapter);
        }

        /**
         * Everything except the progress is hidden, so a later setLoaded or showFallback decides
         * what reappears.
         */
        public void setLoading() {
            recyclerView.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            fallback.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }

        /**
         * Leaves the "more" button and fallback as they are; callers follow with
         * setMoreButtonVisibility.
         */
        public void setLoaded() {
            progress.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        public void setMoreButtonVisibility(boolean visible) {
            moreButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Only the progress is swapped for the fallback; other views keep their current
         * visibility.
         */
        public void showFallback() {
            progress.setVisibility(View.GONE);
            fallback.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wraps the stores section like OfferSlider, but with a grid list and a no-stores hint, and
     * its loaded state depends on whether the result is empty.
     */
    static class StoresViewHolder {
        @BindView(R.id.header_stores)
        TextView header;
        @BindView(R.id.preview_stores_list)
        RecyclerView recyclerView;
        @BindView(R.id.button_all_stores)
        View moreButton;
        @BindView(R.id.progress_stores)
        View progress;
        @BindView(R.id.failure_content)
        View fallback;
        @BindView(R.id.hint_no_stores)
        View hint;

        StoresViewHolder(View view, OnReloadListener reloadListener) {
            ButterKnife.bind(this, view);

            fallback.setOnClickListener(v -> reloadListener.onReload());
        }

        public void setHeader(int headerId) {
            header.setText(headerId);
        }

        public void setMoreButtonClickListener(OnClickListener listener) {
            moreButton.setOnClickListener(listener);
        }

        public void setupAdapter(StoreAdapter adapter, Context context) {
            // The column count comes from an integer resource, and the spacing decoration uses the
            // same count so the gaps match the columns.
            recyclerView.setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.grid_stores_column_count)));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(context, context.getResources().getInteger(R.integer.grid_stores_column_count), R.dimen.grid_spacing, R.dimen.grid_spacing, false));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }

        /**
         * Shows the progress and hides the hint, fallback and "more" button; the list keeps its
         * current visibility.
         */
        public void setLoading(OfferView offerView) {
            progress.setVisibility(View.VISIBLE);
            hint.setVisibility(View.GONE);
            fallback.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
        }

        /**
         * isEmpty chooses between the hint and the "more" button: true shows the hint, false shows
         * the button, and exactly one of the two is visible afterwards.
         */
        public void setLoaded(boolean isEmpty) {
            progress.setVisibility(View.GONE);

            if (isEmpty) {
                hint.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.GONE);
            } else {
                hint.setVisibility(View.GONE);
                moreButton.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Hides progress, "more" button and hint before showing the retry view.
         */
        public void showFallback() {
            progress.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            hint.setVisibility(View.GONE);
            fallback.setVisibility(View.VISIBLE);
        }
    }
}
