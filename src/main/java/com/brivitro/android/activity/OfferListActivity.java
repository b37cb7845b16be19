/*
 * Shows a screen of offers split into swipeable tabs, each listing products or brochures under a
 * different filter and sort order. The activity reads its intent extras, fetches the industry,
 * company or store named by an id extra if one is given, puts that object into the arguments and
 * then shows a single OfferListFragment. The fragment picks a title, subtitle and tab set from
 * which argument keys are present, and gives the arguments to one OfferListTab per tab. Each tab
 * runs a loader chosen by its "filter" argument, hands the first page to an OfferPresenter and
 * appends later pages as the user scrolls. Clicks are routed back through the presenter into
 * startBrochureActivity or startProductActivity.
 */
package com.brivitro.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.adapter.ListTab;
import com.brivitro.android.adapter.ListTabAdapter;
import com.brivitro.android.adapter.OfferFilter;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Industry;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.SuccessOrToastCallback;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.offers.AffiliateSingleOffersView;
import com.brivitro.android.offers.OfferPresenter;
import com.brivitro.android.offers.OfferPresenterFactory;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.offers.OffersBaseLoader;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Intent extra keys: the *_ID keys are resolved to entities in onCreate, and the rest are passed
 * unchanged as fragment arguments, so their strings must match the fragment's own constants.
 */
public final class OfferListActivity extends SimpleActivity {
    public static final String ARG_TAB_CURRENT = "tab_current";

    public static final String ARG_STORE = "store";
    public static final String ARG_STORE_ID = "store_id";
    public static final String ARG_INDUSTRY = "industry";
    public static final String ARG_INDUSTRY_ID = "industry_id";
    public static final String ARG_COMPANY = "company";
    public static final String ARG_COMPANY_ID = "company_id";
    public static final String ARG_PRODUCT = "product";
    public static final String ARG_QUERY = "query";
    public static final String ARG_QUERY_INDUSTRY_IDS = "query_industry_ids";
    public static final String ARG_FAVORITES = "favorites";
    public static final String ARG_CAMPAIGN = "campaign";

    /**
     * Used only in onCreate to turn an *_ID extra into the matching entity before the fragment is
     * built.
     */
    @Inject StoreService storeService;
    @Inject IndustryService industryService;
    @Inject CompanyService companyService;
    @Inject Toaster toaster;
    @Inject Mixpanel mixpanel;

    /**
     * Holds the pending id lookups so onDestroy can cancel them before a late result reaches a
     * destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected services are already set when the
        // framework restores fragments during super.onCreate.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager has already restored the fragment, so building
        // another one would stack a duplicate; any id lookup is also skipped, since the restored
        // fragment keeps the arguments that were filled earlier.
        if (savedInstanceState != null && !getSupportFragmentManager().getFragments().isEmpty()) {
            return;
        }

        // The extras Bundle itself is used as the fragment's arguments; with no extras an empty
        // Bundle leads the fragment to its default tab set and a null subtitle.
        Bundle arguments;
        if (getIntent().getExtras() != null) {
            arguments = getIntent().getExtras();
        } else {
            arguments = new Bundle();
        }

        final Resources r = getResources();

        // Only one lookup runs, checked in the order industry, company, store; an intent carrying
        // both an industry and a store id resolves only the industry.
        if (getIntent().hasExtra(ARG_INDUSTRY_ID)) {
            // The anonymous callback can only capture an effectively final variable, and arguments
            // is assigned in two branches, so it is copied here first.
            final Bundle finalArguments = arguments;
            disposables.add(
                    industryService.getIndustryById(arguments.getLong(ARG_INDUSTRY_ID))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new SuccessOrToastCallback<Industry>(toaster, r) {
                        @Override
                        public void onSuccess(Industry industry) {
                            // The resolved entity is stored under the parcelable key that
                            // OfferListFragment and OfferListTab read; they never look at the *_ID
                            // extras themselves.
                            finalArguments.putParcelable(ARG_INDUSTRY, industry);
                            final OfferListFragment fragment = createOfferListFragment(finalArguments);
                            // The fragment is only created once the lookup succeeds; on failure
                            // nothing is shown here, and the error is left to
                            // SuccessOrToastCallback.
                            setContentView(fragment);
                        }
                    })
            );

        } else if (getIntent().hasExtra(ARG_COMPANY_ID)) {
            final Bundle finalArguments = arguments;
            disposables.add(
                    companyService.getCompanyById(arguments.getLong(ARG_COMPANY_ID))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new SuccessOrToastCallback<Company>(toaster, r) {
                        @Override
                        public void onSuccess(Company company) {
                            finalArguments.putParcelable(ARG_COMPANY, company);
                            final OfferListFragment fragment = createOfferListFragment(finalArguments);
                            setContentView(fragment);
                        }
                    })
            );

        } else if (getIntent().hasExtra(ARG_STORE_ID)) {
            final Bundle finalArguments = arguments;
            disposables.add(
                    storeService.getStoreById(arguments.getLong(ARG_STORE_ID))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new SuccessOrToastCallback<Store>(toaster, r) {
                        @Override
                        public void onSuccess(final Store store) {
                            finalArguments.putParcelable(ARG_STORE, store);
                            final OfferListFragment fragment = createOfferListFragment(finalArguments);
                            setContentView(fragment);
                        }
                    })
            );

        } else {
            // With no id extra the fragment can be built at once from whatever entity, query or
            // flag the intent already carries.
            final OfferListFragment fragment = createOfferListFragment(arguments);
            setContentView(fragment);
        }
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every pending lookup, so no onSuccess can call setContentView after the
        // activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    private OfferListFragment createOfferListFragment(Bundle arguments) {
        final OfferListFragment fragment = new OfferListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Hosts the tab bar and pager, and owns the action bar title and subtitle for the screen.
     */
    public static class OfferListFragment extends Fragment {
        /**
         * Same key strings as the activity's constants, so the activity's extras can be read here
         * directly as arguments.
         */
        public static final String ARG_TAB_CURRENT = "tab_current";

        public static final String ARG_STORE = "store";
        public static final String ARG_INDUSTRY = "industry";
        public static final String ARG_COMPANY = "company";
        public static final String ARG_PRODUCT = "product";
        public static final String ARG_QUERY = "query";
        public static final String ARG_QUERY_INDUSTRY_IDS = "query_industry_ids";
        public static final String ARG_FAVORITES = "favorites";

        /**
         * Computed once in onCreate and applied to the action bar in onCreateOptionsMenu.
         */
        private CharSequence title;
        private CharSequence subtitle;
        private long[] queryIndustryIds;

        private Unbinder unbinder;

        @BindView(R.id.pager) ViewPager viewPager;
        @BindView(R.id.tabs) TabLayout tabLayout;

        @Inject OEWATracker oewaTracker;
        @Inject Mixpanel mixpanel;

        @Override
        public void onAttach(Context context) {
            AndroidSupportInjection.inject(this);
            super.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            final FragmentActivity activity = getActivity();
            // Defaults to the activity title; only the store and product cases replace it.
            title = activity.getTitle();

            final Bundle arguments = getArguments();
            // The checks are exclusive and ordered query, industry, company, store, product,
            // favorites. For example, a store titled "Main" at "1 High St" yields title
            // offers_popular and subtitle "Main, 1 High St". Non-empty arguments matching none of
            // these keys leave subtitle null.
            if (arguments == null || arguments.isEmpty()) {
                subtitle = null;
            } else if (arguments.containsKey(ARG_QUERY)) {
                subtitle = arguments.getString(ARG_QUERY);
            } else if (arguments.containsKey(ARG_INDUSTRY)) {
                subtitle = ((Industry) arguments.getParcelable(ARG_INDUSTRY)).getTitle();
            } else if (arguments.containsKey(ARG_COMPANY)) {
                subtitle = ((Company) arguments.getParcelable(ARG_COMPANY)).title;
            } else if (arguments.containsKey(ARG_STORE)) {
                final Store store = arguments.getParcelable(ARG_STORE);
                // Store lists show popular offers, so the title switches to that label and the
                // store name and address go into the subtitle.
                title = getString(R.string.offers_popular);
                subtitle = String.format("%s, %s", store.getTitle(), store.getFormattedAddress());
            } else if (arguments.containsKey(ARG_PRODUCT)) {
                final Product product = arguments.getParcelable(ARG_PRODUCT);
                title = getString(R.string.related_offers);
                subtitle = product.getTitle();
            } else if (arguments.containsKey(ARG_FAVORITES)) {
                subtitle = getString(R.string.my_favorite_stores);
            }

            // Needed so the framework calls onCreateOptionsMenu, which is where the title and
            // subtitle reach the action bar.
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_view_pager, container, false);
            unbinder = ButterKnife.bind(this, root);

            // Three tab sets exist. A search query gets five sort/filter tabs opening on best hits
            // (index 3). Favorites or a store get five tabs opening on popular offers (index 1).
            // Anything else gets four tabs opening on all offers (index 1). ARG_TAB_CURRENT, when
            // present, replaces the default index.
            final Bundle arguments = getArguments();
            ListTabAdapter adapter;
            // The label array and the filter array are parallel: tab i shows label i and loads
            // filter i. Any change must keep both the same length and order, and the default index
            // must still point at the intended tab.
            if (arguments != null && arguments.containsKey(ARG_QUERY)) {
                adapter = new ListTabAdapter<>(getChildFragmentManager(), arguments, OfferListTab.class,
                        new String[]{
                                getString(R.string.products_price_desc),
                                getString(R.string.products_price_asc),
                                getString(R.string.products_only),
                                getString(R.string.best_hits),
                                getString(R.string.brochures_only),
                        },
                        new OfferFilter[]{
                                OfferFilter.QUERY_PRODUCTS_PRICE_DESC,
                                OfferFilter.QUERY_PRODUCTS_PRICE_ASC,
                                OfferFilter.QUERY_PRODUCTS,
                                OfferFilter.QUERY_BEST_HITS,
                                OfferFilter.QUERY_BROCHURES,
                        }
                );

                // The adapter must be set before setupWithViewPager so the tabs are built from its
                // titles.
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);

                if (arguments.containsKey(ARG_TAB_CURRENT)) {
                    selectTab(arguments.getInt(ARG_TAB_CURRENT));
                } else {
                    // default to the best hits tab
                    selectTab(3);
                }
            } else if (arguments != null && (arguments.containsKey(ARG_FAVORITES) || arguments.containsKey(ARG_STORE))) {
                // Unlike the default set, this set adds a newest offers tab, so index 1 is still
                // popular offers but later positions shift by one compared with the four-tab set.
                adapter = new ListTabAdapter<>(getChildFragmentManager(), arguments, OfferListTab.class,
                        new String[]{
                                getString(R.string.popular_products),
                                getString(R.string.offers_popular),
                                getString(R.string.offers_new),
                                getString(R.string.popular_brochures),
                                getString(R.string.brochures_new),
                        },
                        new OfferFilter[]{
                                OfferFilter.PRODUCTS,
                                OfferFilter.ALL_OFFERS,
                                OfferFilter.NEWEST_OFFERS,
                                OfferFilter.BROCHURES,
                                OfferFilter.BROCHURES_NEW,
                        }
                );

                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);

                if (arguments.containsKey(ARG_TAB_CURRENT)) {
                    selectTab(arguments.getInt(ARG_TAB_CURRENT));
                } else {
                    // default to the all offers tab
                    selectTab(1);
                }
            } else {
                // arguments may be null here, and are passed to the adapter as they are.
                adapter = new ListTabAdapter<>(getChildFragmentManager(), arguments, OfferListTab.class,
                        new String[]{
                                getString(R.string.popular_products),
                                getString(R.string.all_offers),
                                getString(R.string.popular_brochures),
                                getString(R.string.brochures_new),
                        },
                        new OfferFilter[]{
                                OfferFilter.PRODUCTS,
                                OfferFilter.ALL_OFFERS,
                                OfferFilter.BROCHURES,
                                OfferFilter.BROCHURES_NEW,
                        }
                );

                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);

                // The null check is repeated because this branch is also reached when
                // getArguments() returns null.
                if (arguments != null && arguments.containsKey(ARG_TAB_CURRENT)) {
                    selectTab(arguments.getInt(ARG_TAB_CURRENT));
                } else {
                    // default to the all offers tab
                    selectTab(1);
                }
            }

            // The listener is added only after the initial selectTab call, so the default or
            // restored tab is not reported as a user selection; only later selections are tracked.
            final ListTabAdapter finalAdapter = adapter;
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // ListTabAdapter is used as a raw type, so the filter comes back untyped and
                    // is cast. The event name is built as "offerlist.<element>.select" from the
                    // filter's Mixpanel element.
                    final String elementName = ((OfferFilter) finalAdapter.getFilter(tab.getPosition())).getMixpanelElement();
                    mixpanel.trackUserEvent("offerlist." + elementName + ".select");
                    oewaTracker.trackView();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) { }

                @Override
                public void onTabReselected(TabLayout.Tab tab) { }
            });

            return root;
        }

        @Override
        public void onResume() {
            super.onResume();

            // Runs on every resume, so returning to this screen counts as a new view as well as
            // the first display.
            oewaTracker.trackView();

            // Unlike the subtitle chain, these checks are independent: every entity present in the
            // arguments sets its own impression property.
            final Bundle arguments = getArguments();
            if (arguments != null) {
                if (arguments.containsKey(ARG_QUERY)) {
                    mixpanel.impressions().setCurrentProperty("searchterm", arguments.getString(ARG_QUERY));
                }
                if (arguments.containsKey(ARG_PRODUCT)) {
                    final Product product = arguments.getParcelable(ARG_PRODUCT);
                    mixpanel.impressions().setCurrentProperty("singleofferid", product.getId());
                }
                if (arguments.containsKey(ARG_STORE)) {
                    final Store store = arguments.getParcelable(ARG_STORE);
                    mixpanel.impressions().setCurrentProperty("storeid", store.getId());
                }
                if (arguments.containsKey(ARG_COMPANY)) {
                    final Company company = arguments.getParcelable(ARG_COMPANY);
                    mixpanel.impressions().setCurrentProperty("companyid", company.id);
                }
                if (arguments.containsKey(ARG_INDUSTRY)) {
                    final Industry industry = arguments.getParcelable(ARG_INDUSTRY);
                    mixpanel.impressions().setCurrentProperty("industryid", industry.getId());
                }
            }
        }

        @Override
        public void onDestroyView() {
            // Clears the bound views; selectTab's posted runnable checks tabLayout for null
            // because it can run after this point.
            unbinder.unbind();
            super.onDestroyView();
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            // Assumes the host extends BaseActivity; any other host would throw a
            // ClassCastException here.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    // Title display is switched on explicitly, so the values from onCreate appear
                    // even if the host had hidden the title.
                    actionBar.setDisplayShowTitleEnabled(true);
                    actionBar.setTitle(title);
                    actionBar.setSubtitle(subtitle);
                }
            }
            super.onCreateOptionsMenu(menu, inflater);
        }

        /**
         * Moves both the pager and the tab strip to index, for example 3 for best hits in the
         * search set.
         */
        private void selectTab(final int index) {
            // Switches the page immediately while the views are still being built in onCreateView.
            viewPager.setCurrentItem(index);

            final OfferListFragment fragment = this;
            // The tab strip may not be laid out yet, so its scroll is deferred until the next pass
            // of the message queue; passing true also updates which tab label appears selected.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have lost its views by the time this runs, and after unbind
                    // tabLayout is null.
                    if (fragment.tabLayout != null) {
                        fragment.tabLayout.setScrollPosition(index, 0.0f, true);
                    }
                }
            });
        }
    }

    /**
     * One page of the pager: loads the offers for the filter in its arguments, shows them in a
     * grid, pages further on demand and opens the brochure or product screen when the presenter
     * asks.
     */
    public static class OfferListTab extends ListTab implements OfferPresenter.View, OffersAdapter.OnOfferImpressionListener {
        /**
         * Each filter has its own loader id; getLoaderId maps filter to id, and the same id is
         * used both to start the loader and to fetch it again for later pages.
         */
        private static final int
                PRODUCTS_LOADER_ID = 0,
                ALL_OFFERS_LOADER_ID = 1,
                NEWEST_OFFERS_LOADER_ID = 2,
                BROCHURES_LOADER_ID = 3,
                BROCHURES_NEW_LOADER_ID = 4,
                QUERY_PRODUCTS_PRICE_DESC_LOADER_ID = 5,
                QUERY_PRODUCTS_PRICE_ASC_LOADER_ID = 6,
                QUERY_PRODUCTS_LOADER_ID = 7,
                QUERY_BEST_HITS_LOADER_ID = 8,
                QUERY_BROCHURES_LOADER_ID = 9;

        /**
         * Rebuilt in every onCreateView and detached in onDestroyView, so it never outlives the
         * views it drives.
         */
        private OfferPresenter offerPresenter;

        @BindView(R.id.progress_bar) ViewGroup progressBar;
        @BindView(R.id.hint_no_offers) ViewGroup hintNoOffers;
        @BindView(R.id.offers) RecyclerView recyclerView;

        private Unbinder unbinder;
        /**
         * Created once in onCreate and kept across view recreation; onDestroyView unhooks it from
         * the RecyclerView so it does not keep the old view alive.
         */
        private OffersAdapter adapter;

        @Inject OfferPresenterFactory offerPresenterFactory;
        @Inject OffersLoaderFactory offersLoaderFactory;
        @Inject Mixpanel mixpanel;
        @Inject TrackingManager trackingManager;
        @Inject Toaster toaster;
        @Inject RuntimeToggles runtimeToggles;

        @Override
        public void onAttach(Context context) {
            AndroidSupportInjection.inject(this);
            super.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Built here rather than in onCreateView so already loaded offers survive when the
            // tab's view is destroyed and recreated by the pager.
            adapter = new OffersAdapter(runtimeToggles);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View root = inflater.inflate(R.layout.fragment_offers_tab, container, false);
            unbinder = ButterKnife.bind(this, root);
            // The loyalty source is fixed per tab from its arguments and given to the presenter,
            // which passes it back through startBrochureActivity.
            offerPresenter = offerPresenterFactory.create(getLoyaltySource());

            // Starting state: only the progress bar shows until showOffers or
            // showNoOffersAvailable chooses what to display.
            recyclerView.setVisibility(View.GONE);
            hintNoOffers.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // Item click listeners
            adapter.setBrochureClickListener(offerPresenter::onBrochureClick);
            adapter.setProductClickListener(offerPresenter::onProductClick);
            // Affiliate products bypass the presenter and are opened directly with the tracking
            // and Mixpanel helpers.
            adapter.setAffiliateProductClickListener(product -> {
                AffiliateSingleOffersView.launchAffiliateSingleOffer(product, null, null, getContext(), trackingManager, mixpanel);
            });

            // Fired by the adapter near the end of the list; the next page is requested from the
            // loader that already holds the earlier pages.
            adapter.setLoadMoreThresholdReachedListener(index -> {
                // The loader is found again by id in this fragment's LoaderManager. The cast goes
                // through Object because the returned generic loader type cannot be cast to
                // OffersBaseLoader directly.
                final OffersBaseLoader loader = (OffersBaseLoader) (Object) LoaderManager.getInstance(OfferListTab.this).getLoader(getLoaderId());
                // Results are delivered on the main thread because addOffers changes the adapter
                // that the RecyclerView is showing.
                loader.loadNextPage()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(adapter::addOffers, throwable -> {
                            // A failed page keeps the offers already shown; the error is logged
                            // and passed to the toaster.
                            Utils.logThrowable(throwable, "Failed to fetch more offers");
                            toaster.informUserOfRequestError(throwable);
                        });
            });

            // impressions
            adapter.setOfferImpressionListener(this);

            // RecyclerView
            recyclerView.setAdapter(adapter);

            // Stops the list from taking part in nested scrolling with an enclosing scrolling
            // parent.
            recyclerView.setNestedScrollingEnabled(false);

            // show the progress bar while the last item is visible and more offers can be loaded
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The cast holds because the layout manager set below is always a
                    // GridLayoutManager; onScrolled is only called after a layout manager exists.
                    final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

                    // Last item visible means its position equals count - 1. For example, with 20
                    // items and position 19 visible, the bar shows if the adapter reports more
                    // offers and hides otherwise.
                    final int totalItemCount = layoutManager.getItemCount();
                    // isLastItem
                    if (layoutManager.findLastVisibleItemPosition() == totalItemCount - 1 && adapter.hasMoreOffers()) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
            // The column count comes from a resource integer, so it can differ by device
            // configuration.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_offers_column_count)));

            return root;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The presenter is attached inside the result callback, just before showOffers, so it
            // has a view to render into when the first results arrive.
            LoaderUtil.startLoader(this, getLoaderId(), this::getLoader, offerLists -> {
                // OfferListTab.this is spelled out because a lambda's plain this would still be
                // the fragment, but the qualified form makes clear which object becomes the
                // presenter's view.
                offerPresenter.attachView(OfferListTab.this);
                offerPresenter.showOffers(offerLists);
            });
        }

        @Override
        public void onOfferImpression(final Offer offer) {
            // Uses the activity's title, not the title or subtitle the enclosing fragment set on
            // the action bar.
            trackingManager.trackImpression(offer, getActivity().getTitle(), null);
        }

        @Override
        public void onDestroyView() {
            // Detaching the adapter first stops the adapter, which lives on in this fragment, from
            // keeping the old RecyclerView.
            recyclerView.setAdapter(null);
            // Must run before unbind so the presenter stops calling show methods that would touch
            // views that are about to become null.
            offerPresenter.detachView();
            unbinder.unbind();
            super.onDestroyView();
        }

        @Override
        public void showOffers(OfferList offerList) {
            // Hides the spinner and shows the list; the adapter replaces its content with the
            // given list.
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setOffers(offerList);
        }

        @Override
        public void showNoOffersAvailable() {
            // Empty result: both the spinner and the list are hidden, and only the hint remains.
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            hintNoOffers.setVisibility(View.VISIBLE);
        }

        @Override
        public void startBrochureActivity(Brochure brochure, Brochure.PageList.Page page, SimpleDraweeView sharedElement, String previewUrl, String loyaltySource) {
            final Class<?> activityClass;
            // A runtime toggle chooses between two brochure screens that share the same extras.
            if (runtimeToggles.hasBrochureviewIteration()) {
                activityClass = BrochureActivity.class;
            } else {
                activityClass = com.brivitro.android.brochure.BrochureActivity.class;
            }
            final Intent intent = new Intent(getContext(), activityClass);
            intent.putExtra("brochure", brochure);
            // Page numbers are 1-based and the extra is 0-based: page 1 becomes start_page 0.
            intent.putExtra("start_page", page.getNumber() - 1);
            intent.putExtra("preview_url", previewUrl);
            intent.putExtra("loyalty_source", loyaltySource);

            // On API 24 and above the brochure opens with a shared element transition from the
            // tapped preview, and the extra tells the target to wait for that element.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra("wait_for_shared_element", true);

                // Assumes the context is an Activity, which scene transition animations require.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        (Activity) getContext(),
                        sharedElement,
                        ViewCompat.getTransitionName(sharedElement)
                );

                getContext().startActivity(intent, options.toBundle());
            } else {
                // Older versions start the screen without the transition and without the wait
                // flag.
                getContext().startActivity(intent);
            }
        }

        @Override
        public void startProductActivity(Product product) {
            // Only the product is passed; ProductActivity reads it from the "product" extra.
            final Intent intent = new Intent(getContext(), ProductActivity.class);
            intent.putExtra("product", product);
            getContext().startActivity(intent);
        }

        private String getLoyaltySource() {
            // Checked in the order store, company, query. For example, a search tab inside a store
            // list reports "storelist". Arguments must be non-null here.
            if (getArguments().getParcelable(ARG_STORE) != null) {
                return "storelist";
            } else if (getArguments().getParcelable(ARG_COMPANY) != null) {
                return "companylist";
            } else if (getArguments().getString(ARG_QUERY) != null) {
                return "searchlist";
            }

            // Industry, product, favorites and default lists report no loyalty source.
            return null;
        }

        private int getLoaderId() {
            // valueOf throws if "filter" is missing or names no OfferFilter constant, so each
            // tab's arguments must carry a valid filter name.
            final OfferFilter filter = OfferFilter.valueOf(getArguments().getString("filter"));

            switch (filter) {
                case PRODUCTS: return PRODUCTS_LOADER_ID;
                case ALL_OFFERS: return ALL_OFFERS_LOADER_ID;
                case NEWEST_OFFERS: return NEWEST_OFFERS_LOADER_ID;
                case BROCHURES: return BROCHURES_LOADER_ID;
                case BROCHURES_NEW: return BROCHURES_NEW_LOADER_ID;
                case QUERY_PRODUCTS_PRICE_DESC: return QUERY_PRODUCTS_PRICE_DESC_LOADER_ID;
                case QUERY_PRODUCTS_PRICE_ASC: return QUERY_PRODUCTS_PRICE_ASC_LOADER_ID;
                case QUERY_PRODUCTS: return QUERY_PRODUCTS_LOADER_ID;
                case QUERY_BEST_HITS: return QUERY_BEST_HITS_LOADER_ID;
                case QUERY_BROCHURES: return QUERY_BROCHURES_LOADER_ID;
                // Reached for any OfferFilter constant not listed above, so a new filter needs a
                // case here and in getLoader.
                default: throw new IllegalStateException("Unsupported filter type: " + filter);
            }
        }

        private OffersBaseLoader getLoader() {
            final Bundle args = getArguments();
            // Each id is null when its entity is absent, and the loader factory receives it as a
            // nullable Long.
            final Long storeId = args.getParcelable(ARG_STORE) != null ? ((Store) args.getParcelable(ARG_STORE)).getId() : null;
            final Long industryId = args.getParcelable(ARG_INDUSTRY) != null ? ((Industry) args.getParcelable(ARG_INDUSTRY)).getId() : null;
            final Long companyId = args.getParcelable(ARG_COMPANY) != null ? ((Company) args.getParcelable(ARG_COMPANY)).id : null;
            final Long productId = args.getParcelable(ARG_PRODUCT) != null ? ((Product) args.getParcelable(ARG_PRODUCT)).getId() : null;
            final String query = args.getString(ARG_QUERY);
            final long[] queryIndustryIds;
            // An industry in the arguments overrides ARG_QUERY_INDUSTRY_IDS: industry 42 yields
            // {42} regardless of the array.
            if (industryId != null) {
                queryIndustryIds = new long[]{ industryId };
            } else {
                queryIndustryIds = args.getLongArray(ARG_QUERY_INDUSTRY_IDS);
            }
            final OfferFilter filter = OfferFilter.valueOf(args.getString("filter"));

            // Impression loading is recorded under the "mixpanel_feature" argument, or "offerlist"
            // when none is given.
            final String feature = args.getString("mixpanel_feature", "offerlist");
            final Mixpanel.ImpressionManager.ContentLoadStatus impressions = mixpanel.impressions().contentLoadStatus(feature);

            // Every filter passes the same identifying values; the cases differ only in a kind
            // string ("product", "brochure" or null for both), a sort key ("visible_from",
            // "price", "relevance" or null) and a direction ("desc", "asc" or null), and every
            // case passes null as the last argument.
            switch (filter) {
                case PRODUCTS:
                    return offersLoaderFactory.create(impressions, query, storeId, companyId, queryIndustryIds, productId, "product", null, null, null);
                case ALL_OFFERS:
                    return offersLoaderFactory.create(impressions, query, storeId, companyId, queryIndustryIds, productId, null, null, null, null);
                case NEWEST_OFFERS:
                    return offersLoaderFactory.create(impressions, query, storeId, companyId, queryIndustryIds, productId, null, "visible_from", null, null);
                case BROCHURES:
                    return offersLoaderFactory.create(impressions, query, storeId, companyId, queryIndustryIds, productId, "brochure", null, null, null);
                case BROCHURES_NEW:
                    return offersLoaderFactory.create(impressions, query, storeId, companyId, queryIndustryIds, productId, "brochure", "visible_from", null, null);
                case QUERY_PRODUCTS_PRICE_DESC:
                    return offersLoaderFactory.create(impressions, query, storeId, companyId, queryIndustryIds, productId, "product", "price", "desc", null);
                case QUERY_PRODUCTS_PRICE_ASC:
                    return offersLoaderFactory.create(impressions, query, storeId, companyId, queryIndustryIds, productId, "product", "price", "asc", null);
                case QUERY_PRODUCTS:
                    return offersLoaderFactory.create(impressions, query, storeId, companyId, queryIndustryIds, productId, "product", "relevance", null, null);
                case QUERY_BEST_HITS:
                    return offersLoaderFactory.create(impressions, query, storeId, companyId, queryIndustryIds, productId, null, "relevance", null, null);
                case QUERY_BROCHURES:
                    return offersLoaderFactory.create(impressions, query, storeId, companyId, queryIndustryIds, productId, "brochure", "relevance", null, null);
                default:
                    throw new IllegalStateException("Unsupported filter type: " + filter);
            }
        }
    }
}
