/*
 * Builds a scrollable panel for one store: a tappable header card with logo, title and address, a
 * brochure section and a single-offers section, all inflated from one layout and bound by the
 * generated binding class. The constructor wires every adapter and listener once. After that, the
 * public state methods only switch visibilities and hand offer lists to the adapters, so callers
 * move the panel between loading, content, empty and failure states by calling them. The new-tiles
 * toggle restyles the header card and shows brochures in a horizontal carousel instead of a grid.
 * A per-company toggle replaces the single-offers section with a separately built affiliate view.
 */
package com.brivitro.android.activity.startscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.offers.AffiliateSingleOffersView;
import com.brivitro.android.offers.NewBadgesBrochureAdapter;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.slider.OffersCarouselSliderAdapter;
import com.brivitro.android.slider.ProductsSliderAdapter;
import com.brivitro.android.slider.SliderSnapHelper;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

/**
 * There is no (Context, AttributeSet) constructor, so this view can only be created from code,
 * never inflated from XML; the lint check is silenced for that reason.
 */
@SuppressLint("ViewConstructor")
public class StorefilterContentView extends NestedScrollView {
    private final Store store;
    private final NewBadgesBrochureAdapter brochuresAdapter;
    private final ProductsSliderAdapter singleOffersAdapter;
    private final OffersCarouselSliderAdapter offersCarouselSliderAdapter;
    private final RuntimeToggles runtimeToggles;
    /**
     * Fixed in the constructor from the store's company id; when true the regular single-offers
     * section stays hidden and setSingleOffers ignores its list.
     */
    private final boolean hasAffiliateSingleOffers;

    /**
     * Set by ButterKnife.bind in the constructor; these are null before that call and after the
     * binding is unbound.
     */
    @BindView(R.id.container) ViewGroup container;
    @BindView(R.id.container_store) CardView storeContainer;
    @BindView(R.id.store_logo) SimpleDraweeView logo;
    @BindView(R.id.store_title) TextView title;
    @BindView(R.id.store_address_lines) TextView addressLines;
    @BindView(R.id.more_single_offers) View moreSingleOffers;
    @BindView(R.id.store_brochures_header) TextView brochuresHeader;
    @BindView(R.id.store_products_header) TextView productsHeader;
    @BindView(R.id.store_brochures) RecyclerView brochures;
    @BindView(R.id.store_no_offers_fallback) View noOffersHint;
    @BindView(R.id.single_offers) RecyclerView singleOffers;
    @BindView(R.id.single_offers_container) View singleOffersContainer;
    @BindView(R.id.store_brochures_progress) View brochuresProgress;
    @BindView(R.id.single_offers_progress) View singleOffersProgress;
    @BindView(R.id.failure_content) View failureContent;
    @BindView(R.id.store_info_icon) View infoIcon;
    @BindView(R.id.offer_carousel) DiscreteScrollView offerCarousel;

    public StorefilterContentView(Context context,
                                  Store store,
                                  OnStoreClickListener onStoreClickListener,
                                  OffersAdapter.OnBrochureClickListener onBrochureClickListener,
                                  OffersAdapter.OnProductClickListener onProductClickListener,
                                  OnMoreSingleOffersClickListener onMoreSingleOffersClickListener,
                                  OnMoreBrochuresClickListener onMoreBrochuresClickListener,
                                  OffersAdapter.OnOfferImpressionListener impressionListener,
                                  OnReloadListener onReloadListener,
                                  DatabaseHelper databaseHelper,
                                  RuntimeToggles runtimeToggles,
                                  TrackingManager mixpanelService,
                                  OfferService offerService,
                                  LocationManager locationManager,
                                  Mixpanel mixpanel) {
        super(context);
        this.store = store;
        this.runtimeToggles = runtimeToggles;
        // Read before inflation because the affiliate view insertion further down depends on it.
        hasAffiliateSingleOffers = runtimeToggles.hasAffiliateProducts(store.getCompany().id);

        // Inflating with this as the root attaches the layout's views as children, and bind must
        // come after it because the bound ids only exist once inflated.
        inflate(context, R.layout.storefilter_content_view, this);
        ButterKnife.bind(this);

        // The header link and the adapter's more tile both route here with this store; a null
        // listener turns the click into a no-op.
        moreSingleOffers.setOnClickListener(v -> {
            if (onMoreSingleOffersClickListener != null) {
                onMoreSingleOffersClickListener.onClick(store);
            }
        });

        storeContainer.setOnClickListener(v -> {
            if (onStoreClickListener != null) {
                onStoreClickListener.onClick(store);
            }
        });

        title.setText(store.getTitle());
        // Address lines are joined with newlines, so a two-line address shows as two rows in one
        // TextView.
        addressLines.setText(store.getFormattedAddress().getAddressLinesConcat("\n"));

        // The logo URL is requested for the logo view's layout width and height; without a logo no
        // image is set.
        if (store.getLogo() != null) {
            ViewGroup.LayoutParams logoLayoutParams = logo.getLayoutParams();
            logo.setImageURI(store.getLogo().getUrl(logoLayoutParams.width, logoLayoutParams.height));
        }

        // New-tiles styling converts dp to pixels for this screen, e.g. the 16dp edge margin
        // becomes 32px at density 2.0; the card gets 3dp elevation, 8dp corners and a 24dp top
        // margin.
        if (runtimeToggles.hasNewTiles()) {
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            final int edgeMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics);

            storeContainer.setCardElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, metrics));
            storeContainer.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics));

            // These casts require MarginLayoutParams from the parents in the layout, and
            // setLayoutParams is what applies the changed margins.
            ViewGroup.MarginLayoutParams containerMarginLayoutParams = (ViewGroup.MarginLayoutParams) storeContainer.getLayoutParams();
            containerMarginLayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, metrics);
            containerMarginLayoutParams.leftMargin = edgeMargin;
            containerMarginLayoutParams.rightMargin = containerMarginLayoutParams.leftMargin;
            storeContainer.setLayoutParams(containerMarginLayoutParams);

            ViewGroup.MarginLayoutParams logoMarginLayoutParams = (ViewGroup.MarginLayoutParams) logo.getLayoutParams();
            logoMarginLayoutParams.leftMargin = edgeMargin;
            logo.setLayoutParams(logoMarginLayoutParams);

            ViewGroup.MarginLayoutParams offerIconLayoutParams = (ViewGroup.MarginLayoutParams) infoIcon.getLayoutParams();
            offerIconLayoutParams.rightMargin = edgeMargin;
            infoIcon.setLayoutParams(offerIconLayoutParams);

            // Only the horizontal padding changes to 12dp; top and bottom padding are read back
            // and kept.
            final int horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, metrics);
            singleOffers.setPadding(horizontalPadding, singleOffers.getPaddingTop(), horizontalPadding, singleOffers.getPaddingBottom());

            brochuresHeader.setTextAppearance(R.style.Headline_Medium_DarkGrey);
            productsHeader.setTextAppearance(R.style.Headline_Medium_DarkGrey);
        }

        // The column count comes from resources so it can differ by configuration, and the adapter
        // gets the same count so its items match the grid.
        int spanCount = getResources().getInteger(R.integer.grid_offers_column_count);
        brochures.setLayoutManager(new GridLayoutManager(context, spanCount));
        brochuresAdapter = new NewBadgesBrochureAdapter(databaseHelper, runtimeToggles);
        brochuresAdapter.setUseRetailerTitle(false);
        brochuresAdapter.setBrochureClickListener(onBrochureClickListener);
        brochuresAdapter.setOfferImpressionListener(impressionListener);
        brochuresAdapter.setColumnCount(spanCount);

        brochures.setAdapter(brochuresAdapter);
        // The grid lies inside this NestedScrollView, which scrolls the whole panel.
        brochures.setNestedScrollingEnabled(false);

        // The slider setup runs before the adapter is attached to the same RecyclerView.
        SliderSnapHelper.setupRecyclerViewAsSlider(singleOffers);
        singleOffersAdapter = new ProductsSliderAdapter(runtimeToggles);
        singleOffersAdapter.setUseNewTiles(runtimeToggles.hasNewTiles(), true);
        singleOffersAdapter.setProductClickListener(onProductClickListener);
        singleOffersAdapter.setMoreTileClickListener(() -> {
            if (onMoreSingleOffersClickListener != null) {
                onMoreSingleOffersClickListener.onClick(store);
            }
        });
        // Affiliate product taps open through AffiliateSingleOffersView's static launcher with the
        // current context and both trackers.
        singleOffersAdapter.setAffiliateProductClickListener(product ->
                AffiliateSingleOffersView.launchAffiliateSingleOffer(product,
                        null,
                        null,
                        getContext(),
                        mixpanelService,
                        mixpanel));
        singleOffersAdapter.setOfferImpressionListener(impressionListener);
        singleOffers.setAdapter(singleOffersAdapter);
        singleOffers.setNestedScrollingEnabled(false);



        // Tapping the failure content asks the reload listener to load this store again.
        failureContent.setOnClickListener(v -> onReloadListener.onReload(store));

        if (hasAffiliateSingleOffers ) {
            AffiliateSingleOffersView affiliateview = new AffiliateSingleOffersView(context, store.getCompany().id, runtimeToggles, offerService, locationManager, mixpanelService, mixpanel);
            // The affiliate view goes in ahead of the container's last two children, e.g. with
            // five children it lands at index 3.
            container.addView(affiliateview, container.getChildCount() - 2);

            // Hidden once here; setLoading never shows it again while the affiliate flag is set.
            singleOffersContainer.setVisibility(GONE);
        }

        offersCarouselSliderAdapter = new OffersCarouselSliderAdapter(runtimeToggles);
        offersCarouselSliderAdapter.setBrochureClickListener(onBrochureClickListener);
        offersCarouselSliderAdapter.setOfferImpressionListener(impressionListener);

        offerCarousel.setOrientation(DSVOrientation.HORIZONTAL);
        // Five items beyond the visible ones stay laid out on each side.
        offerCarousel.setOffscreenItems(5);
        offerCarousel.setAdapter(offersCarouselSliderAdapter);

        // Items shrink toward 80 percent of full size as they move away from the centre.
        final ScaleTransformer slideAwayTransformer = new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build();

        offersCarouselSliderAdapter.setMoreTileClickListener(() -> {
            if (onMoreBrochuresClickListener != null) {
                onMoreBrochuresClickListener.onClick(store);
            }
        });

        // Adds text fading to the scaling: alpha is 1 minus the distance from centre, so the
        // centred item is fully opaque and one at position 0.5 is half faded. The null checks let
        // item layouts without these text lines, such as the more tile, pass through.
        offerCarousel.setItemTransformer((view, position) -> {
            slideAwayTransformer.transformItem(view, position);
            float alpha = 1 - Math.abs(position);
            final TextView line1 = view.findViewById(R.id.first_text_line);
            if (line1 != null) {
                line1.setAlpha(alpha);
            }
            final TextView line2 = view.findViewById(R.id.second_text_line);
            if (line2 != null) {
                line2.setAlpha(alpha);
            }
        });

        // Snapping between carousel items takes 200 milliseconds.
        offerCarousel.setItemTransitionTimeMillis(200);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Hands the adapter the width inside this view's padding, e.g. 1080 minus 24 and 24 gives
        // 1032. This reruns on every size change, the first layout included.
        singleOffersAdapter.setItemMinimumForParentWidth(w - getPaddingLeft() - getPaddingRight(), getResources().getDisplayMetrics());
    }

    public Store getStore() {
        return store;
    }

    /**
     * Ends the brochure loading state. The list must be non-null. A non-empty list goes to the
     * carousel under new tiles and to the grid otherwise. An empty list only hides the header,
     * leaving both sections hidden as setLoading left them.
     */
    public void setBrochures(OfferList offers) {

        brochuresProgress.setVisibility(GONE);
        failureContent.setVisibility(GONE);

        if (!offers.isEmpty()) {
            brochuresAdapter.setOffers(offers);

            if (runtimeToggles.hasNewTiles()) {
                offersCarouselSliderAdapter.setOffers(offers);
                offerCarousel.setVisibility(VISIBLE);
            } else {
                brochuresAdapter.setOffers(offers);
                brochures.setVisibility(VISIBLE);
            }
        } else {
            brochuresHeader.setVisibility(GONE);
        }
    }

    public void setSingleOffers(OfferList offers) {
        failureContent.setVisibility(GONE);
        // For affiliate stores only the failure content is hidden, because their products come
        // from the inserted affiliate view.
        if (hasAffiliateSingleOffers) {
            //already set in extra layout
            return;
        }

        if (!offers.isEmpty()) {
            singleOffersAdapter.setOffers(offers);

            singleOffersProgress.setVisibility(GONE);
            if (runtimeToggles.hasNewTiles()) {
                moreSingleOffers.setVisibility(GONE);
                // The more tile appears only when the total exceeds the loaded count, e.g. a total
                // of 40 with 10 loaded shows it, while 10 of 10 hides it.
                singleOffersAdapter.setMoreOffersTileVisibility(offers.getTotal() > offers.size());
            } else {
                moreSingleOffers.setVisibility(VISIBLE);
            }
            singleOffers.setVisibility(VISIBLE);
        } else {
            // An empty list hides the whole single-offers container.
            singleOffersContainer.setVisibility(GONE);
        }
    }

    /**
     * Hides both sections and any progress, but keeps the brochure header visible above the hint.
     */
    public void showNoOffersHint() {
        brochuresProgress.setVisibility(GONE);
        singleOffersContainer.setVisibility(GONE);
        brochures.setVisibility(GONE);
        offerCarousel.setVisibility(GONE);
        brochuresHeader.setVisibility(VISIBLE);
        noOffersHint.setVisibility(VISIBLE);
        failureContent.setVisibility(GONE);
    }

    /**
     * Resets to the loading state: all content, the hint and the failure view are hidden while the
     * brochure header and progress show. The single-offers container and its progress are shown
     * only when the affiliate view does not replace them.
     */
    public void setLoading() {
        noOffersHint.setVisibility(GONE);
        failureContent.setVisibility(GONE);
        brochures.setVisibility(GONE);
        singleOffers.setVisibility(GONE);
        offerCarousel.setVisibility(GONE);
        moreSingleOffers.setVisibility(GONE);

        brochuresHeader.setVisibility(VISIBLE);

        brochuresProgress.setVisibility(VISIBLE);

        if(!hasAffiliateSingleOffers) {
            singleOffersContainer.setVisibility(VISIBLE);
            singleOffersProgress.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the single-offers container as a whole but leaves its children's own visibilities
     * alone, so setLoading must run before content is shown again.
     */
    public void showLoadFailure() {
        noOffersHint.setVisibility(GONE);
        singleOffersContainer.setVisibility(GONE);

        brochuresProgress.setVisibility(GONE);
        brochures.setVisibility(GONE);
        offerCarousel.setVisibility(GONE);

        brochuresHeader.setVisibility(VISIBLE);
        failureContent.setVisibility(VISIBLE);
    }

    /**
     * Each callback below receives this panel's store, so one listener instance can serve panels
     * for several stores.
     */
    public interface OnStoreClickListener {
        void onClick(Store store);
    }

    public interface OnMoreSingleOffersClickListener {
        void onClick(Store store);
    }

    public interface OnMoreBrochuresClickListener {
        void onClick(Store store);
    }

    public interface OnReloadListener {
        void onReload(Store store);
    }
}
