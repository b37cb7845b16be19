/*
 * Shows the results for one search query as two previews, a grid of offers and a grid of stores,
 * each with a button that opens the full list in another activity. getInstance packs the query and
 * optional industry ids into arguments. onCreate reads them back, builds the offer presenter and
 * both adapters' listeners, and saves the query as a recent search suggestion. onViewCreated binds
 * the views and starts one loader per preview. When a loader delivers, a presenter is attached to
 * this fragment and calls back through the View methods here, which switch progress, hint, list
 * and button visibility. onResume and onPause open and close the page impression, and
 * onDestroyView detaches the adapters and unbinds the views.
 */
package com.brivitro.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.adapter.BaseStoreAdapter;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.SearchSuggestionsProvider;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.offers.AffiliateSingleOffersView;
import com.brivitro.android.offers.OfferPresenter;
import com.brivitro.android.offers.OfferPresenterFactory;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.store.QueryStoresLoaderFactory;
import com.brivitro.android.store.StoresPresenter;
import com.brivitro.android.store.StoresPresenterFactory;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.GridSpacingItemDecoration;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Serves as the view for both presenters and as the click and impression listener of both preview
 * adapters, so all of those callbacks land in this class.
 */
public final class QueryFragment extends Fragment
        implements BaseStoreAdapter.OnFavoriteStoreClickListener, BaseStoreAdapter.OnStoreClickListener,
                    OfferPresenter.View, OffersAdapter.OnOfferImpressionListener,
                    StoresPresenter.View {
    /**
     * Argument keys: getInstance writes both and onCreate reads both, so they must stay in step.
     */
    public static final String ARG_QUERY = "query";
    public static final String ARG_INDUSTRY_IDS = "industry_ids";

    /**
     * Separate ids keep the offers and stores loads apart; onViewCreated also destroys both by
     * these ids when the fragment is recreated.
     */
    private static final int STORES_LOADER_ID = 1;
    private static final int OFFERS_LOADER_ID = 2;

    /**
     * Filled by ButterKnife.bind in onViewCreated and nulled by unbinder.unbind in onDestroyView,
     * so these fields are usable only between those two calls.
     */
    @BindView(R.id.header_offers) TextView offersHeader;
    @BindView(R.id.button_all_offers) Button offersButton;
    @BindView(R.id.progress_offers) ProgressBar offersProgress;
    @BindView(R.id.hint_no_offers) View offersHint;
    @BindView(R.id.preview_offers_grid) RecyclerView offers;
    @BindView(R.id.button_all_stores) Button storesButton;
    @BindView(R.id.progress_stores) View storesProgress;
    @BindView(R.id.hint_no_stores) View storesHint;
    @BindView(R.id.preview_stores_list) RecyclerView stores;

    private Unbinder unbinder;
    /**
     * Set only through setStoresPresenter; onFavoriteStoreClick forwards to whichever presenter
     * was set last.
     */
    private StoresPresenter storesPresenter;
    /**
     * Created once in onCreate and kept across view recreations; it is attached to this fragment
     * each time offers are delivered.
     */
    private OfferPresenter offerPresenter;

    /**
     * Injected in onAttach before super.onAttach, so every injected field is set by the time
     * onCreate runs.
     */
    @Inject QueryStoresLoaderFactory storesLoaderFactory;
    @Inject StoresPresenterFactory storesPresenterFactory;
    @Inject OffersLoaderFactory offersLoaderFactory;
    /**
     * Unlike the offers adapter, this one is injected; onCreate only registers this fragment as
     * its favorite-click and store-click listener.
     */
    @Inject StoreAdapter storesPreviewAdapter;
    @Inject OfferPresenterFactory offerPresenterFactory;
    @Inject FavoritesManager favoritesManager;
    @Inject Toaster toaster;
    @Inject LocationManager locationManager;
    @Inject Mixpanel mixpanel;
    @Inject TrackingManager trackingManager;
    @Inject RuntimeToggles runtimeToggles;
    @Inject OEWATracker oewaTracker;

    /**
     * Built in onCreate, not injected, because its constructor takes runtimeToggles and its
     * listeners delegate to offerPresenter.
     */
    private OffersAdapter offersPreviewAdapter;
    private String query;
    private long[] industryIds;


    /**
     * query must be non-null (checked through Preconditions.checkNotNull); industryIds is stored
     * as given, may be null, and is passed unchanged to both full-list activities.
     */
    public static QueryFragment getInstance(String query, long[] industryIds) {
        Preconditions.checkNotNull(query);

        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        args.putLongArray(ARG_INDUSTRY_IDS, industryIds);
        QueryFragment fragment = new QueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        // Injecting before the superclass attach means the injected fields are already set when
        // onCreate builds the adapters.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Requires arguments created by getInstance; if the fragment was built without them,
        // getArguments returns null and this line throws.
        query = args.getString(ARG_QUERY);
        industryIds = args.getLongArray(ARG_INDUSTRY_IDS);

        // The presenter must exist before the adapter listeners below are set, because they
        // delegate to it.
        offerPresenter = offerPresenterFactory.create("search");

        offersPreviewAdapter = new OffersAdapter(runtimeToggles);
        offersPreviewAdapter.setOfferImpressionListener(this);
        offersPreviewAdapter.setBrochureClickListener((brochure, page, position, view, previewUrl) ->
                offerPresenter.onBrochureClick(brochure, page, position, view, previewUrl));
        offersPreviewAdapter.setProductClickListener(offerPresenter::onProductClick);
        // Affiliate product clicks do not go through the presenter; they launch directly with the
        // current context and null for two of the arguments.
        offersPreviewAdapter.setAffiliateProductClickListener(product -> AffiliateSingleOffersView.launchAffiliateSingleOffer(product,
                null, null, getContext(), trackingManager, mixpanel));

        storesPreviewAdapter.setFavoriteStoreClickListener(this);
        storesPreviewAdapter.setStoreClickListener(this);

        // Runs in every onCreate, so a recreated fragment records the same query as a recent
        // suggestion again.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(getActivity(),
                SearchSuggestionsProvider.AUTHORITY, SearchSuggestionsProvider.MODE);
        suggestions.saveRecentQuery(query, null);
		
		// Turns on onCreateOptionsMenu, which is where the action bar title is set to the query.
		setHasOptionsMenu(true);
	}

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_query, container, false);
    }

    @Override public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        unbinder = ButterKnife.bind(this, v);

        // Drop loaders left over from a previous instance before starting them again.
        if (savedInstanceState != null) {
            LoaderUtil.destroyLoader(this, OFFERS_LOADER_ID);
            LoaderUtil.destroyLoader(this, STORES_LOADER_ID);
        }

        // Each init method installs its adapter and layout manager before starting its loader, so
        // a delivered result always finds the RecyclerView ready.
        initOffersPreview();
        initStoresPreview();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The host must be an AppCompatActivity or the cast throws; a missing action bar is
        // tolerated and simply leaves the title unchanged.
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(query);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page key as the contentLoadStatus calls in both init methods, so the
        // impression and the load status refer to one page.
        mixpanel.impressions().finishCurrentAndStartNext("mjsearchresultpage");
        oewaTracker.trackView();
    }

    @Override
    public void onPause() {
        // Closes the impression started in onResume before the superclass pauses.
        mixpanel.impressions().finishCurrent();
        super.onPause();
    }

    @Override public void onDestroyView() {
        // Adapters are detached before the views are unbound; the adapters are fields that outlive
        // the view and are set again in the next onViewCreated.
        stores.setAdapter(null);
        offers.setAdapter(null);
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The parameter shadows the RecyclerView field, so the list view is reached through
     * this.stores.
     */
    @Override public void showStores(StoreList stores) {
        storesProgress.setVisibility(View.GONE);
        this.stores.setVisibility(View.VISIBLE);
        storesButton.setVisibility(View.VISIBLE);
        storesPreviewAdapter.setStores(stores);
    }

    @Override
    public void showNoStoresAvailable() {
        storesProgress.setVisibility(View.GONE);
        stores.setVisibility(View.GONE);
        storesHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStoresFallback() {
        toaster.informUserOfRequestError();
    }

    /**
     * Keeps the presenter passed in so that later favorite clicks can be forwarded to it.
     */
    @Override public void setStoresPresenter(StoresPresenter presenter) {
        storesPresenter = presenter;
    }

    @Override public void onFavoriteStoreClick(Store store) {
        storesPresenter.favorStore(store);
    }

    @Override
    public void onStoreClick(Store store) {
        // Opens the store map for the tapped store, passing null as the third argument.
        StoremapActivity.showStore(getContext(), store, null);
    }

    /**
     * The parameter shadows the RecyclerView field, so the grid view is reached through
     * this.offers.
     */
    @Override public void showOffers(OfferList offers) {
        this.offers.setVisibility(View.VISIBLE);
        offersButton.setVisibility(View.VISIBLE);
        offersProgress.setVisibility(View.GONE);
        offersHint.setVisibility(View.GONE);
        offersPreviewAdapter.setOffers(offers);
    }

    @Override
    public void showNoOffersAvailable() {
        offersHint.setVisibility(View.VISIBLE);
        offers.setVisibility(View.GONE);
        offersButton.setVisibility(View.GONE);
        offersProgress.setVisibility(View.GONE);
    }

    @Override
    public void startBrochureActivity(Brochure brochure, Brochure.PageList.Page page,
                                      SimpleDraweeView view, String previewUrl, String loyaltySource) {
        // The runtime toggle chooses between two BrochureActivity classes; the imported one comes
        // from next_brochure_view, the other is named with its full package.
        Class<?> activityClass = runtimeToggles.hasBrochureviewIteration() ?
                BrochureActivity.class : com.brivitro.android.brochure.BrochureActivity.class;
        Intent intent = new Intent(getContext(), activityClass);
        intent.putExtra("brochure", brochure);
        // Page numbers are 1-based while start_page is 0-based: page 3 becomes start_page 2.
        intent.putExtra("start_page", page.getNumber() - 1);
        intent.putExtra("preview_url", previewUrl);
        intent.putExtra("loyalty_source", loyaltySource);

        // The shared-element transition is used only on Android N and above, where the extra tells
        // the brochure screen to wait for it; older versions start without options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra("wait_for_shared_element", true);

            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(
                            (Activity)getContext(), view,
                            ViewCompat.getTransitionName(view)
                    );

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
    public void onOfferImpression(Offer offer) {
        // The host activity's title is passed as the impression's context, with null as the last
        // argument.
        trackingManager.trackImpression(offer, getActivity().getTitle(), null);
    }

    private void initOffersPreview() {
        offersHeader.setText(getString(R.string.offers));
        // The full-list activity receives the same query and industry ids as this preview, under
        // the keys query and query_industry_ids.
        offersButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), OfferListActivity.class);
            intent.putExtra("query", query);
            intent.putExtra("query_industry_ids", industryIds);
            startActivity(intent);
        });

        offers.setAdapter(offersPreviewAdapter);
        // The column count comes from a resource and can differ by configuration; the loader below
        // multiplies the same value by the row count.
        offers.setLayoutManager(new GridLayoutManager(getContext(), getContext().getResources().getInteger(R.integer.grid_offers_column_count)));
        // Disabling nested scrolling keeps the grid from running its own nested scroll inside its
        // parent.
        offers.setNestedScrollingEnabled(false);

        // Taken before startLoader so the factory lambda below passes this same status object to
        // the loader.
        Mixpanel.ImpressionManager.ContentLoadStatus loadStatus = mixpanel.impressions().contentLoadStatus("mjsearchresultpage");
        // The page size is columns times rows, for example 2 columns and 3 rows request 6 offers;
        // the other arguments are passed as null.
        LoaderUtil.startLoader(this, OFFERS_LOADER_ID,
                () -> offersLoaderFactory.create(loadStatus, query, null, null, industryIds, null, null, null, null, getContext().getResources().getInteger(R.integer.grid_offers_column_count) * getContext().getResources().getInteger(R.integer.grid_offers_row_count)),
                offers -> {
                    // The presenter is attached on every delivery, right before it renders the
                    // result through callbacks such as showOffers or showNoOffersAvailable.
                    offerPresenter.attachView(this);
                    offerPresenter.showOffers(offers);
                });
    }

    private void initStoresPreview() {
        // The adapter and layout manager are set before the loader starts, so showStores can fill
        // the adapter as soon as results arrive.
        stores.setAdapter(storesPreviewAdapter);
        stores.setLayoutManager(new GridLayoutManager(getContext(), getContext().getResources().getInteger(R.integer.grid_stores_column_count)));
        stores.setNestedScrollingEnabled(false);

        // The spacing uses the same column count as the layout manager, with R.dimen.grid_spacing
        // passed for both spacing arguments.
        stores.addItemDecoration(new GridSpacingItemDecoration(getContext(), getContext().getResources().getInteger(R.integer.grid_stores_column_count), R.dimen.grid_spacing, R.dimen.grid_spacing, false));

        storesButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), StoreListActivity.class);
            intent.putExtra("query", query);
            intent.putExtra("query_industry_ids", industryIds);
            startActivity(intent);
        });

        Mixpanel.ImpressionManager.ContentLoadStatus loadStatus = mixpanel.impressions().contentLoadStatus("mjsearchresultpage");
        // Requests column count times row count stores, for example 3 columns and 2 rows request
        // 6.
        LoaderUtil.startLoader(this, STORES_LOADER_ID, () -> storesLoaderFactory.create(loadStatus, query,
                industryIds, getResources().getInteger(R.integer.grid_stores_column_count) * getContext().getResources().getInteger(R.integer.grid_stores_row_count)),
                stores -> {
                    // A fresh StoresPresenter is created on each delivery, unlike the offers
                    // presenter built once in onCreate, and it is attached before it shows the
                    // stores.
                    StoresPresenter presenter = storesPresenterFactory.create("mjsearchresultpage.favorite");
                    presenter.attachView(this);
                    presenter.showStores(stores);
                });
    }
}
