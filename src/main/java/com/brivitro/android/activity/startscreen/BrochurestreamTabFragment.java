/*
 * Shows one brochure tab, popular or new, as a grid fed by loaders started in onViewCreated.
 * onCreateView builds the grid and a BrochurestreamAdapter, adds the hero banner only on the
 * popular tab, and creates the affiliate slider adapter when that toggle is on. The loader
 * callbacks then fill the grid through setOffers and the slider through setAffiliateOffers. When
 * the adapter reaches its load-more threshold, the loader's next page is fetched, observed on the
 * main thread and added to the adapter. These subscriptions are kept in nextPageDisposables and
 * cleared on destroy unless the activity is changing configuration.
 */
package com.brivitro.android.activity.startscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivitro.android.R;
import com.brivitro.android.activity.MoreOffersActivity;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.offers.AffiliateSingleOffersView;
import com.brivitro.android.offers.BrochureLoaderFactory;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.offers.OffersBaseLoader;
import com.brivitro.android.offers.OffersGridView;
import com.brivitro.android.offers.OffersGridViewPresenter;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.slider.OffersSliderAdapter;
import com.brivitro.android.slider.ProductsSliderAdapter;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

public class BrochurestreamTabFragment extends Fragment implements OffersAdapter.OnOfferImpressionListener
{
    /**
     * Distinct ids for the three loaders this fragment starts.
     */
    private static final int BROCHURESTREAM_POPULAR_LOADER_ID = 6;
    private static final int BROCHURESTREAM_NEW_LOADER_ID = 7;
    private static final String ARG_VIEW_TYPE = "ARG_VIEW_TYPE";
    private static final int AFFILIATESLIDER_LOADER_ID = 8;
    @Inject
    AdPresenterFactory adPresenterFactory;

    @NonNull
    @Inject
    RuntimeToggles runtimeToggles;
    @Inject
    @NonNull
    BrochureLoaderFactory brochureLoaderFactory;
    @Inject
    @NonNull
    OffersLoaderFactory offersLoaderFactory;
    @Inject
    Toaster toaster;
    @Inject
    TrackingManager trackingManager;
    @Inject
    Mixpanel mixpanel;

    private BrochurestreamAdapter adapter;
    private OffersGridView offersGridView;
    @ViewType
    private int viewType;
    public static final String TAG_POPULAR_PAGE = "TAG_POPULAR_PAGE";
    public static final String TAG_NEW_PAGE = "TAG_NEW_PAGE";
    private OffersSliderAdapter affiliateOffersSlider;
    private final CompositeDisposable nextPageDisposables = new CompositeDisposable();

    public static BrochurestreamTabFragment newInstance(@ViewType int type) {
        Bundle bundle = new Bundle();
        BrochurestreamTabFragment brochurePageFragment = new BrochurestreamTabFragment();
        bundle.putInt(ARG_VIEW_TYPE, type);
        brochurePageFragment.setArguments(bundle);
        return brochurePageFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // viewType comes only from the arguments, so the fragment must be created through
        // newInstance or getArguments() is null here.
        viewType = getArguments().getInt(ARG_VIEW_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // A new grid and adapter are built each time the view is created; the loaders then deliver
        // into them.
        offersGridView = new OffersGridView(getContext());
        adapter = new BrochurestreamAdapter(runtimeToggles);

        offersGridView.setRuntimeToggles(runtimeToggles);
        offersGridView.setUseStaggeredGrid(runtimeToggles.hasNewTiles());
        offersGridView.setOfferAdapter(adapter);

        // Only the popular tab gets the banner row; the new tab has no banner.
        if(viewType == BrochurestreamFragment.POPULAR_PAGE) {
            adapter.showHeroBanner(adPresenterFactory);
        }

        // Without this toggle the slider adapter stays null and its loader is never started.
        if(runtimeToggles.hasAffiliateSlider()) {
            affiliateOffersSlider = createAffiliateOffersSliderAdapter(trackingManager);
        }

        return offersGridView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        loadOffers();
    }

    @Override
    public void onDestroy() {
        // The loaders outlive a detached view and a configuration change and keep a page request
        // reserved until it ends, so a running request is only disposed when they go too.
        if (!getActivity().isChangingConfigurations()) nextPageDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onOfferImpression(Offer offer) {
        // Impressions from the grid are tracked with the activity title.
        trackingManager.trackImpression(offer, getActivity().getTitle(), null);
    }

    /**
     * The slider row is added on the first delivery; later deliveries pass the same instance,
     * which the adapter ignores, so only the offers are refreshed.
     */
    public void setAffiliateOffers(OfferList offers) {
        adapter.setAffiliateOffersSliderAdapter(affiliateOffersSlider);
        affiliateOffersSlider.setOffers(offers);
    }

    public void setOffers(OffersBaseLoader loader, OfferList offers)
    {
        // Only the first delivery that reaches an empty grid is used, so the paging listener is
        // wired once per view.
        if(offersGridView.hasOffers()) {
            return;
        }

        // Both tabs use the popular-brochures banner unit resource.
        initAdapter(loader, adapter, MoreOffersActivity.DFP_BANNERS_POPULAR_BROCHURES);
        offersGridView.setOffers(offers);
    }

    public int getViewType() {
        return viewType;
    }

    @SuppressLint("SwitchIntDef")
    private void loadOffers()
    {
        // Brochure and slider loaders share one content load status for the start screen.
        Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus
                = mixpanel.impressions().contentLoadStatus("startscreen");
        // Any view type other than popular or new starts no brochure loader.
        switch (viewType) {
            case BrochurestreamFragment.POPULAR_PAGE:
                // Popular sorts by popularity and boosts the toggle's companies; the new tab below
                // sorts by visible_from. Each delivery attaches a new grid presenter before the
                // offers are set.
                LoaderUtil.startLoader(this, BROCHURESTREAM_POPULAR_LOADER_ID, () -> brochureLoaderFactory.create(contentLoadStatus, "popularity", null, null, runtimeToggles.getStartscreenBoostedCompanies()), (loader, data) -> {
                    new OffersGridViewPresenter("popularlist", "startscreen.popular", trackingManager, mixpanel).attachView(offersGridView);
                    setOffers((OffersBaseLoader) loader, data);
                });
                break;
            case BrochurestreamFragment.NEW_PAGE:
                LoaderUtil.startLoader(this, BROCHURESTREAM_NEW_LOADER_ID, () -> brochureLoaderFactory.create(contentLoadStatus, "visible_from", null, null, null), (loader, data) -> {
                    new OffersGridViewPresenter("newlist", "startscreen.new", trackingManager, mixpanel).attachView(offersGridView);
                    setOffers((OffersBaseLoader) loader, data);
                });
                break;
        }
        if(runtimeToggles.hasAffiliateSlider()) {
            LoaderUtil.startLoader(this, AFFILIATESLIDER_LOADER_ID, () -> offersLoaderFactory.create(contentLoadStatus, "hotoffers1", null, null, null, null, "product", null, null, 30), this::setAffiliateOffers);
        }
    }

    private void initAdapter(final OffersBaseLoader loader, final OffersAdapter adapter, int... dfpBannerAdUnitNameResIds) {
        // The page number is not used; each time the threshold is reached the loader's own next
        // page is requested. Every subscription is added to nextPageDisposables as it starts, and
        // a failure is logged and shown to the user.
        adapter.setLoadMoreThresholdReachedListener(page -> loader.loadNextPage()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(nextPageDisposables::add)
                .subscribe(adapter::addOffers, throwable -> {
                    Utils.logThrowable(throwable, "Failed to fetch more offers");
                    toaster.informUserOfRequestError(throwable);
                }));
        adapter.setOfferImpressionListener(this);
        // Resource ids are resolved to strings only with the banner toggle on, e.g. one id gives a
        // one-element array of unit names.
        if (runtimeToggles.hasDfpBanners()
                && dfpBannerAdUnitNameResIds != null) {
            String[] dfpBannerAdUnits = new String[dfpBannerAdUnitNameResIds.length];
            for (int i = 0; i < dfpBannerAdUnitNameResIds.length; i++) {
                dfpBannerAdUnits[i] = getContext().getString(dfpBannerAdUnitNameResIds[i]);
            }
            adapter.setDfpBannerAdUnits(dfpBannerAdUnits);
        }
    }

    private OffersSliderAdapter createAffiliateOffersSliderAdapter(TrackingManager trackingManager)
    {
        // Builds the slider adapter with its listeners: impressions are tracked with the offer
        // title, affiliate products open the single offer view under the hot deals label, and
        // products open ProductActivity with the product as the "product" extra.
        final ProductsSliderAdapter adapter = new ProductsSliderAdapter(runtimeToggles);
        adapter.setOfferImpressionListener(o -> trackingManager.trackImpression(o, o.getTitle()));
        adapter.setAffiliateProductClickListener(offer -> {
            AffiliateSingleOffersView.launchAffiliateSingleOffer(offer, null, getResources().getString(R.string.hot_deals), getContext(), trackingManager, mixpanel);
        });
        adapter.setProductClickListener((product, clickedPosition) -> {
            Intent intent = new Intent(getContext(), ProductActivity.class);
            intent.putExtra("product", product);
            getContext().startActivity(intent);
        });

        return adapter;
    }

    /**
     * Source-only int set that allows only the popular and new tabs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BrochurestreamFragment.POPULAR_PAGE, BrochurestreamFragment.NEW_PAGE})
    @interface ViewType {}
}
