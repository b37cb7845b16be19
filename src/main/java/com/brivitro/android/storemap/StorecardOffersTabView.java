/*
 * Shows a store's offers tab: a grid of brochures and a horizontal slider of single offers, plus a
 * loading placeholder and a fallback for when both lists are empty. The constructor binds the
 * views, sets up both lists with click and impression handlers, sizes one loading stub per grid
 * column, and starts in the loading state. Callers pass data to setOffers and then reveal it with
 * showOffers. showLoadingStubs returns to the placeholder, and removeOffers detaches both
 * adapters. The context must be an Activity, since it is cast to one for the title, the
 * transitions and the display metrics.
 */
package com.brivitro.android.storemap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.offers.AffiliateSingleOffersView;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.slider.ProductsSliderAdapter;
import com.brivitro.android.slider.SliderSnapHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

@SuppressLint("ViewConstructor")
public class StorecardOffersTabView extends NestedScrollView {
    /**
     * Loading screen, content and fallback are shown one at a time, switched by showLoadingStubs
     * and showOffers.
     */
    @BindView(R.id.fallback_content)
    View fallbackContent;
    @BindView(R.id.content)
    View content;
    @BindView(R.id.loading_screen)
    View loadingScreen;
    @BindView(R.id.current_brochures_header)
    View brochuresHeader;
    @BindView(R.id.brochures)
    RecyclerView brochures;

    @BindView(R.id.current_single_offers_header)
    View singleOffersHeader;
    @BindView(R.id.single_offers)
    RecyclerView singleOffers;

    /**
     * Created once and reused. removeOffers detaches them from their lists, and setOffers attaches
     * them again.
     */
    private final OffersAdapter brochuresAdapter;
    private final ProductsSliderAdapter singleOffersAdapter;

    public StorecardOffersTabView(Context context, RuntimeToggles toggles,
                                  TrackingManager trackingManager, Mixpanel mixpanel) {
        super(context);
        inflate(context, R.layout.storecard_offers_tab_view, this);

        ButterKnife.bind(this);

        // Sets both the grid's column count and how many loading stubs are made.
        final int columnCount =
                getContext().getResources().getInteger(R.integer.grid_offers_column_count);

        brochures.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        // The inner list doesn't scroll on its own, so this outer scroll view handles scrolling.
        brochures.setNestedScrollingEnabled(false);
        brochuresAdapter = new OffersAdapter(toggles);
        brochuresAdapter.setBrochureClickListener((brochure, page, position, sharedView, previewUrl) -> {
            // The toggle picks between two BrochureActivity classes in different packages.
            Class<? extends Activity> brochureActivityClass = toggles.hasBrochureviewIteration() ?
                    BrochureActivity.class : com.brivitro.android.brochure.BrochureActivity.class;
            Intent intent = new Intent(context, brochureActivityClass);
            intent.putExtra("brochure", brochure);
            // Page numbers start at 1 and start_page starts at 0, so page 3 is sent as 2.
            intent.putExtra("start_page", page.getNumber() - 1);
            intent.putExtra("preview_url", previewUrl);
            intent.putExtra("loyalty_source", "storepage");

            // From API 24 on, the tapped view is the shared element of a scene transition, and the
            // intent carries the wait_for_shared_element flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra("wait_for_shared_element", true);
                ActivityOptionsCompat options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation((Activity) getContext(), sharedView, ViewCompat
                                .getTransitionName(sharedView));
                getContext().startActivity(intent, options.toBundle());
            } else {
                getContext().startActivity(intent);
            }
        });
        // The title is read once here, so impressions keep this title even if the activity's title
        // changes later.
        final CharSequence pageTitle = ((Activity) getContext()).getTitle();
        brochuresAdapter.setOfferImpressionListener(offer ->
                trackingManager.trackImpression(offer, pageTitle));
        brochures.setAdapter(brochuresAdapter);
        setNestedScrollingEnabled(true);

        singleOffers.setNestedScrollingEnabled(false);
        SliderSnapHelper.setupRecyclerViewAsSlider(singleOffers);
        singleOffersAdapter = new ProductsSliderAdapter(toggles);
        singleOffersAdapter.setProductClickListener((product, index) -> {
            Intent intent = new Intent(getContext(), ProductActivity.class);
            intent.putExtra("product", product);
            getContext().startActivity(intent);
        });
        singleOffersAdapter.setAffiliateProductClickListener(product ->
                        AffiliateSingleOffersView.launchAffiliateSingleOffer(product, null,
                                null, context, trackingManager, mixpanel));
        singleOffersAdapter.setOfferImpressionListener(offer ->
                trackingManager.trackImpression(offer, pageTitle));
        singleOffers.setAdapter(singleOffersAdapter);

        final LinearLayout loadingScreenContainer = findViewById(R.id
                .brochure_loading_stubs);
        // getChildAt(i) depends on the container starting empty, so that the i-th stub inflated is
        // child i. Width example: 1080 px wide, 2 columns, density 3 gives 8 × 3 = 24 dp = 72 px
        // of gaps, so (1080 − 72) / 2 = 504 px per stub.
        for (int i = 0; i < columnCount; i++) {
            inflate(getContext(), R.layout.grid_item_offer_loading_stub, loadingScreenContainer);

            CardView stub = (CardView) loadingScreenContainer.getChildAt(i);
            DisplayMetrics m = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(m);
            LinearLayout.LayoutParams p =
                    (LinearLayout.LayoutParams) stub.getLayoutParams();
            p.width = (m.widthPixels -
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            8 * (columnCount + 1), m)) / columnCount;
            stub.setLayoutParams(p);
        }

        showLoadingStubs();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Gives the slider adapter the inner width and the metrics on every size change, so its
        // minimum item size follows the view.
        int width = w - getPaddingLeft() - getPaddingRight();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        singleOffersAdapter.setItemMinimumForParentWidth(width, displayMetrics);
    }

    /**
     * first holds the brochures and second the single offers. Both must be non-null. setAdapter
     * re-attaches adapters that removeOffers may have detached.
     */
    public void setOffers(final Pair<OfferResult, OfferResult> offers) {
        OfferList brochureOffers = offers.first.getOffers();
        OfferList singleOfferList = offers.second.getOffers();

        brochuresAdapter.setOffers(brochureOffers);
        brochures.setAdapter(brochuresAdapter);

        singleOffersAdapter.setOffers(singleOfferList);
        singleOffers.setAdapter(singleOffersAdapter);
    }

    /**
     * Each section is shown only when its adapter is attached and not empty. The fallback is shown
     * only when both sections are hidden, which includes the case after removeOffers.
     */
    public void showOffers() {
        loadingScreen.setVisibility(GONE);
        boolean hasBrochures = brochures.getAdapter() != null &&
                !((OffersAdapter) brochures.getAdapter()).isEmpty();
        brochuresHeader.setVisibility(hasBrochures ? VISIBLE : GONE);
        brochures.setVisibility(hasBrochures ? VISIBLE : GONE);

        boolean hasSingleOffers = singleOffers.getAdapter() != null &&
                !((OffersAdapter) singleOffers.getAdapter()).isEmpty();
        singleOffers.setVisibility(hasSingleOffers ? VISIBLE : GONE);
        singleOffersHeader.setVisibility(hasSingleOffers ? VISIBLE : GONE);

        content.setVisibility(hasBrochures || hasSingleOffers ? VISIBLE : GONE);
        fallbackContent.setVisibility(hasBrochures || hasSingleOffers ? GONE : VISIBLE);
    }

    public void showLoadingStubs() {
        loadingScreen.setVisibility(VISIBLE);
        content.setVisibility(GONE);
        fallbackContent.setVisibility(GONE);
    }

    /**
     * The adapters themselves are kept, so a later setOffers can reuse them.
     */
    public void removeOffers() {
        if (brochures != null && brochures.getAdapter() != null) {
            brochures.setAdapter(null);
        }

        if (singleOffers != null && singleOffers.getAdapter() != null) {
            singleOffers.setAdapter(null);
        }
    }
}
