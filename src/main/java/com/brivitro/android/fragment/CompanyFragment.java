/*
 * Shows one company's page: a preview grid of its offers, a preview grid of its stores, an
 * optional line linking back to the search that led here, and, when a runtime toggle allows, an
 * affiliate products view. The company and the optional query travel in the fragment arguments set
 * by getInstance, and each lifecycle step reads them again instead of caching them in fields.
 * onCreateView wires the stores grid at once, but it wires the offers grid only after a background
 * offer-count request reports a nonzero total. onViewCreated starts two loaders, and the stores
 * and offer presenters turn their results into calls on this fragment's show methods. Tracking
 * runs from onCreate, onResume, onPause and the adapters' impression listeners.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.adapter.BaseStoreAdapter;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.OfferPollHelper;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.SearchSuggestionsProvider;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.offers.AffiliateSingleOffersView;
import com.brivitro.android.offers.OfferPresenter;
import com.brivitro.android.offers.OfferPresenterFactory;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.store.CompanyStoresPreviewLoaderFactory;
import com.brivitro.android.store.StoresPresenter;
import com.brivitro.android.store.StoresPresenterFactory;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.GridSpacingItemDecoration;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Company page. Displays offers and stores.
 */
public final class CompanyFragment extends Fragment implements BaseStoreAdapter.OnFavoriteStoreClickListener,
        BaseStoreAdapter.OnStoreClickListener, BaseStoreAdapter.OnStoreImpressionListener, OfferPresenter.View,
        OffersAdapter.OnOfferImpressionListener, StoresPresenter.View {
    /**
     * Argument keys for getInstance; ARG_QUERY and ARG_INDUSTRY_IDS are only written together, and
     * only when a query is given.
     */
    public static final String ARG_COMPANY = "company";
    public static final String ARG_QUERY = "query";
    public static final String ARG_INDUSTRY_IDS = "industry_ids";

    /**
     * Filled by AndroidSupportInjection in onAttach, so these are null in any code that runs
     * before attach.
     */
    @Inject StoreAdapter storeAdapter;
    @Inject StoresPresenterFactory storesPresenterFactory;
    @Inject OfferPresenterFactory offerPresenterFactory;
    @Inject OffersLoaderFactory offersLoaderFactory;
    @Inject CompanyStoresPreviewLoaderFactory storesLoaderFactory;
    @Inject Toaster toaster;
    @Inject LocationManager locationManager;
    @Inject Mixpanel mixpanel;
    @Inject TrackingManager trackingManager;
    @Inject RuntimeToggles runtimeToggles;
    @Inject OfferService offerService;
    @Inject OEWATracker oewaTracker;

    /**
     * Bound in onCreateView and released by unbinder in onDestroyView; use these views only
     * between those two calls.
     */
    @BindView(R.id.hint_no_offers) View offersHint;
    @BindView(R.id.progress_offers) View offersProgress;
    @BindView(R.id.preview_offers_grid) RecyclerView offers;
    @BindView(R.id.header_offers) TextView offersHeader;
    @BindView(R.id.button_all_offers) Button offersButton;
    @BindView(R.id.preview_stores_list) RecyclerView stores;
    @BindView(R.id.hint_no_stores) View storesHint;
    @BindView(R.id.button_all_stores) Button storesButton;
    @BindView(R.id.progress_stores) View storesProgress;
    @BindView(R.id.company_hint_query) TextView companyQueryHint;
    @BindView(R.id.container) ViewGroup container;

    /**
     * Distinct IDs keep the stores loader and the offers loader from replacing each other within
     * this fragment.
     */
    private static final int STORES_LOADER_ID = 1;
    private static final int OFFER_LOADER_ID = 2;

    /**
     * Holds the offer-count subscription so onDestroyView can dispose it before its callback
     * reaches unbound views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * offerPresenter and storesPresenter are built once per instance in onCreate, so they outlive
     * view recreation; storesPresenter can later be swapped through setStoresPresenter.
     */
    private OfferPresenter offerPresenter;
    private Unbinder unbinder;
    private StoresPresenter storesPresenter;
    private OffersAdapter offersAdapter;

    /**
     * Builds the page without a search context, so the query hint stays hidden.
     */
    public static CompanyFragment getInstance(Company company) {
        return getInstance(company, null, null);
    }

    /**
     * A null company is rejected by Preconditions. industryIds is stored only when query is
     * non-null, so ids passed with a null query are dropped, and a query with null ids stores a
     * null array.
     */
    public static CompanyFragment getInstance(Company company, String query, long[] industryIds) {
        Preconditions.checkNotNull(company);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_COMPANY, company);

        if (query != null) {
            bundle.putString(ARG_QUERY, query);
            bundle.putLongArray(ARG_INDUSTRY_IDS, industryIds);
        }

        CompanyFragment f = new CompanyFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so every field is set before any later lifecycle
        // step reads it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh creation is tracked; after recreation savedInstanceState is non-null, so
        // the same visit is not counted twice.
        if (savedInstanceState == null) {
            Company company = getArguments().getParcelable(ARG_COMPANY);
            trackingManager.trackClick(company, company.title, null);
        }

        offerPresenter = offerPresenterFactory.create("companypage");
        offersAdapter = new OffersAdapter(runtimeToggles);

        setHasOptionsMenu(true);

        final String query = getArguments().getString(ARG_QUERY);

        // A search query is saved to the recent-suggestions provider, so it can appear in later
        // search suggestions.
        if (query != null) {
            new SearchRecentSuggestions(getActivity(),
                    SearchSuggestionsProvider.AUTHORITY,
                    SearchSuggestionsProvider.MODE)
                    .saveRecentQuery(query, null);
        }

        storesPresenter = storesPresenterFactory.create("companydetailpage.favorite");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup _container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_company, _container, false);
        unbinder = ButterKnife.bind(this, root);

        // Both init calls need the views bound on the line above.
        initQueryHint();
        initStoresPreview();

        final Company company = getArguments().getParcelable(ARG_COMPANY);

        // Asks for this company's offer count on the io scheduler and handles the answer on the
        // main thread.
        disposables.add(
                offerService.getOfferCountByCompanyId(company.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(offerQueryResult -> {
                            // The answer can arrive after the fragment is detached; returning here
                            // keeps it from calling getActivity or touching views then.
                            if (!isAdded()) {
                                return;
                            }

                            // A total of zero hands the root view to OfferPollHelper instead, so
                            // in that case the offers grid's adapter, listeners and button are
                            // never set up.
                            if (offerQueryResult.getOffers().getTotal() == 0) {
                                new OfferPollHelper(getActivity(), company).initOffersPoll(root);
                            } else {
                                initOffersPreview();
                            }
                        }, throwable -> {
                            // On failure neither the preview nor the poll is set up; the error is
                            // only logged and shown to the user.
                            Utils.logThrowable(throwable, "Failed to get offer count for company");
                            toaster.informUserOfRequestError(throwable);
                        }));

        // The affiliate view goes in at child index 2 of container, after its first two children;
        // addView throws if container has fewer than two children.
        if (runtimeToggles.hasAffiliateProducts(company.id)) {
            AffiliateSingleOffersView productsView =
                    new AffiliateSingleOffersView(
                            inflater.getContext(),
                            company.id,
                            runtimeToggles,
                            offerService,
                            locationManager,
                            trackingManager,
                            mixpanel);
            container.addView(productsView, 2);
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Company company = getArguments().getParcelable(ARG_COMPANY);

        // On recreation both loader IDs are destroyed before they are started again below.
        if (savedInstanceState != null) {
            LoaderUtil.destroyLoader(this, STORES_LOADER_ID);
            LoaderUtil.destroyLoader(this, OFFER_LOADER_ID);
        }

        // One content-load status object is shared by both loaders for this page.
        final Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus = mixpanel.impressions().contentLoadStatus("companydetailpage");

        // The store limit is columns times rows, so with 2 columns and 3 rows the loader asks for
        // 6 stores, one full preview grid.
        LoaderUtil.startLoader(this, STORES_LOADER_ID,
                () -> storesLoaderFactory.create(contentLoadStatus,
                        company.id,
                        getResources().getInteger(R.integer.grid_stores_column_count) *
                                getResources().getInteger(R.integer.grid_stores_row_count)),
                data -> {
                    // The presenter attaches only once data arrives, and then renders it through
                    // this fragment's View callbacks.
                    storesPresenter.attachView(this);
                    storesPresenter.showStores(data);
                });
        // Only the company id and the page size (offer columns times rows) are set; every other
        // filter argument is null.
        LoaderUtil.startLoader(this, OFFER_LOADER_ID,
                () -> offersLoaderFactory.create(contentLoadStatus,
                        null,
                        null,
                        company.id,
                        null,
                        null,
                        null,
                        null,
                        null,
                        getResources().getInteger(R.integer.grid_offers_column_count) *
                                getResources().getInteger(R.integer.grid_offers_row_count)),
                data -> {
                    offerPresenter.attachView(this);
                    offerPresenter.showOffers(data);
                });
    }

    @Override
    public void onDestroyView() {
        // Adapters are detached before unbinding because they outlive the view: storeAdapter is
        // injected and offersAdapter is built in onCreate.
        stores.setAdapter(null);
        offers.setAdapter(null);
        unbinder.unbind();
        // clear disposes a pending offer-count request but leaves the container usable for the
        // next view.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Company company = getArguments().getParcelable(ARG_COMPANY);
        // The cast requires an AppCompatActivity host; the bar shows the company name and no
        // subtitle.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(company.title);
            actionBar.setSubtitle(null);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume ends the previous impression session and starts one for this page, and
        // onPause finishes it, so the sessions follow visibility.
        mixpanel.impressions().finishCurrentAndStartNext("companydetailpage");

        final Company company = getArguments().getParcelable(ARG_COMPANY);

        mixpanel.impressions().setCurrentProperty("companyid", company.id);
        // containsKey is enough here because ARG_QUERY is only written when a query exists.
        if (getArguments().containsKey(CompanyFragment.ARG_QUERY)) {
            mixpanel.impressions().setCurrentProperty("searchterm", getArguments().getString(CompanyFragment.ARG_QUERY));
        }

        oewaTracker.trackView();
    }

    @Override
    public void onPause() {
        mixpanel.impressions().finishCurrent();
        super.onPause();
    }

    private void initQueryHint() {
        // This is set before the early return; LinkMovementMethod is what lets the ClickableSpan
        // below react to taps.
        companyQueryHint.setMovementMethod(LinkMovementMethod.getInstance());

        final String query = getArguments().getString(ARG_QUERY);

        if (query == null) {
            companyQueryHint.setVisibility(View.GONE);
            return;
        }

        final Company company = getArguments().getParcelable(ARG_COMPANY);
        final long[] industryIds = getArguments().getLongArray(ARG_INDUSTRY_IDS);

        String firstPart = getString(R.string.company_query_hint1);
        String secondPart = getString(R.string.company_query_hint2);
        String thirdPart = getString(R.string.company_query_hint3);

        // Span offsets come from the lengths of the parts. With a first part of length 10, a title
        // of length 5, a second part of length 4 and a query of length 3, the title spans 10 to 15
        // and the query spans 19 to 22.
        SpannableString hint = new SpannableString(firstPart + company.title + secondPart + query + thirdPart);

        int start = firstPart.length();
        int end = start + company.title.length();

        hint.setSpan(new TextAppearanceSpan(getActivity(), R.style.Text_Regular), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = end + secondPart.length();
        end = start + query.length();

        hint.setSpan(new TextAppearanceSpan(getActivity(), R.style.Text_Regular), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only the query text is clickable. The tap casts the host to DetailActivity, so when a
        // query is present this fragment must be hosted by one.
        hint.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((DetailActivity) getActivity()).switchToQueryFragment(query, industryIds);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        companyQueryHint.setText(hint);
    }

    private void initOffersPreview() {
        final Company company = getArguments().getParcelable(ARG_COMPANY);

        // init list of offers
        offersAdapter.setBrochureClickListener((brochure, offer, imageIndex, imageView, previewUrl) ->
                offerPresenter.onBrochureClick(brochure, offer, imageIndex, imageView, previewUrl));
        offersAdapter.setProductClickListener(offerPresenter::onProductClick);
        offersAdapter.setAffiliateProductClickListener(product -> {
            AffiliateSingleOffersView.launchAffiliateSingleOffer(
                    product,
                    null,
                    null,
                    getContext(),
                    trackingManager,
                    mixpanel);
        });
        offersAdapter.setOfferImpressionListener(this);
        // Uses the same column resource that sizes the offers loader, so one loaded page fills
        // whole grid rows.
        offers.setLayoutManager(new GridLayoutManager(getContext(),
                getContext().getResources().getInteger(R.integer.grid_offers_column_count)));
        // Nested scrolling is off, so the grid scrolls with its enclosing container and not on its
        // own.
        offers.setNestedScrollingEnabled(false);
        offers.setAdapter(offersAdapter);

        // init offers button
        offersButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), OfferListActivity.class);
            intent.putExtra("company", company);
            startActivity(intent);
        });
    }

    private void initStoresPreview() {
        final Company company = getArguments().getParcelable(ARG_COMPANY);

        // init list of stores
        storeAdapter.setFavoriteStoreClickListener(this);
        storeAdapter.setStoreClickListener(this);
        storeAdapter.setStoreImpressionListener(this);
        stores.setLayoutManager(new GridLayoutManager(getContext(),
                getContext().getResources().getInteger(R.integer.grid_stores_column_count)));
        // The spacing decoration needs the same column count as the layout manager to place its
        // gaps.
        stores.addItemDecoration(new GridSpacingItemDecoration(getContext(),
                getContext().getResources().getInteger(R.integer.grid_stores_column_count), R.dimen.grid_spacing, R.dimen.grid_spacing, false));
        stores.setNestedScrollingEnabled(false);
        stores.setAdapter(storeAdapter);

        // init stores button
        storesButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), StoreListActivity.class);
            intent.putExtra("company", company);
            startActivity(intent);
        });
    }

    @Override
    public void showOffers(OfferList data) {
        // Hides the spinner, switches the header to the popular label, reveals the all-offers
        // button and hands the list to the adapter.
        offersProgress.setVisibility(View.GONE);
        offersHeader.setText(R.string.offers_popular);
        offersButton.setVisibility(View.VISIBLE);
        offersAdapter.setOffers(data);
    }

    @Override
    public void showNoOffersAvailable() {
        // The empty case hides the spinner and uses the plain offers header.
        offersProgress.setVisibility(View.GONE);
        offersHeader.setText(R.string.offers);
    }

    @Override
    public void startBrochureActivity(Brochure brochure, Brochure.PageList.Page page,
            SimpleDraweeView imageView, String imageUrl, String loyaltySource) {
        // A runtime toggle chooses between two brochure activities that share the same simple
        // name.
        final Class<? extends Activity> activityType = runtimeToggles.hasBrochureviewIteration() ?
                BrochureActivity.class :
                com.brivitro.android.brochure.BrochureActivity.class;

        Intent intent = new Intent(getContext(), activityType);
        intent.putExtra("brochure", brochure);
        // The page number is shifted down by one, so page 1 becomes start index 0.
        intent.putExtra("start_page", page.getNumber() - 1);
        intent.putExtra("preview_url", imageUrl);
        intent.putExtra("loyalty_source", loyaltySource);
        // From Android N on, the tapped image becomes a shared element of a scene transition, and
        // the extra tells the target to wait for it; the cast needs an Activity context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra("wait_for_shared_element", true);
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Activity) getContext(),
                    imageView,
                    ViewCompat.getTransitionName(imageView));
            getContext().startActivity(intent, activityOptions.toBundle());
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
        // Impressions use the host activity's title as their context; getActivity must be non-null
        // when this fires.
        trackingManager.trackImpression(offer, getActivity().getTitle(), null);
    }

    @Override
    public void showStores(StoreList _stores) {
        // Swaps the spinner for the grid and the all-stores button, then gives the stores to the
        // adapter.
        storesProgress.setVisibility(View.GONE);
        stores.setVisibility(View.VISIBLE);
        storesButton.setVisibility(View.VISIBLE);
        storeAdapter.setStores(_stores);
    }

    @Override
    public void showNoStoresAvailable() {
        // With no stores, the grid is replaced by the hint; the all-stores button keeps its
        // current visibility.
        storesProgress.setVisibility(View.GONE);
        stores.setVisibility(View.GONE);
        storesHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStoresFallback() {
        // The fallback only shows a generic request error; the grid and the spinner are left
        // unchanged.
        toaster.informUserOfRequestError();
    }

    @Override
    public void setStoresPresenter(StoresPresenter storesPresenter) {
        // Later favorite clicks go to whichever presenter was set last.
        this.storesPresenter = storesPresenter;
    }

    @Override
    public void onFavoriteStoreClick(Store store) {
        storesPresenter.favorStore(store);
    }

    @Override
    public void onStoreClick(Store store) {
        // Opens the store map focused on the tapped store, with null as the third argument.
        StoremapActivity.showStore(getContext(), store, null);
    }

    @Override
    public void onStoreImpression(Store store) {
        trackingManager.trackImpression(store, getActivity().getTitle(), null);
    }
}
