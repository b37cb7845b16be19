/*
 * Shows a tabbed list of stores, optionally narrowed to an industry, a company or a search query.
 * The activity reads its intent extras and, when an industry or company id is present, resolves it
 * to the full entity with a background request. It then installs a StoreListFragment whose
 * arguments are those extras. The fragment builds a ViewPager of four StoreListTab pages, one per
 * StoreFilter, sets the action bar title and subtitle, and reports tab and view events to the
 * trackers. Each tab maps its filter to a loader id and a loader, shows the first page through a
 * StoresPresenter, and appends later pages as the grid is scrolled.
 */
package com.brivitro.android.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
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

import com.brivitro.android.R;
import com.brivitro.android.adapter.BaseStoreAdapter;
import com.brivitro.android.adapter.ListTab;
import com.brivitro.android.adapter.ListTabAdapter;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.adapter.StoreFilter;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Industry;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.SuccessOrToastCallback;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.store.PopularStoresLoaderFactory;
import com.brivitro.android.store.QueryStoresBestHitsLoaderFactory;
import com.brivitro.android.store.QueryStoresNearByLoaderFactory;
import com.brivitro.android.store.QueryStoresNowOpenLoaderFactory;
import com.brivitro.android.store.QueryStoresWithOffersLoaderFactory;
import com.brivitro.android.store.StoreNowOpenLoaderFactory;
import com.brivitro.android.store.StoresBaseLoader;
import com.brivitro.android.store.StoresNearByLoaderFactory;
import com.brivitro.android.store.StoresPresenter;
import com.brivitro.android.store.StoresPresenterFactory;
import com.brivitro.android.store.StoresWithOffersLoaderFactory;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.GridSpacingItemDecoration;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class StoreListActivity extends SimpleActivity {

    /**
     * These are intent extra keys. The same Bundle becomes the fragment's arguments, so these
     * strings must match the keys that the fragment and its tabs read.
     */
    public static final String ARG_COMPANY = "company";
    public static final String ARG_COMPANY_ID = "company_id";
    public static final String ARG_INDUSTRY = "industry";
    public static final String ARG_INDUSTRY_ID = "industry_id";
    public static final String ARG_QUERY = "query";
    public static final String ARG_QUERY_INDUSTRY_IDS = "query_industry_ids";
    public static final String ARG_CAMPAIGN = "campaign";

    @Inject CompanyService companyService;
    @Inject IndustryService industryService;
    @Inject Toaster toaster;

    /**
     * Holds the pending industry or company lookups so onDestroy can cancel them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // The fragment is built only on first creation; when a saved state is passed, this method
        // adds no new fragment.
        if (savedInstanceState == null) {
            // Falls back to an empty Bundle so the containsKey checks below work when the intent
            // has no extras; in that case the plain store list is shown.
            final Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            final Resources resources = getResources();

            // An industry id takes precedence over a company id. The id is resolved to the full
            // entity, which is stored in extras under ARG_INDUSTRY for the fragment's subtitle and
            // tracking. The content view is set only inside onSuccess, so nothing is shown until
            // the request succeeds.
            if (extras.containsKey(ARG_INDUSTRY_ID)) {
                disposables.add(industryService.getIndustryById(extras.getLong(ARG_INDUSTRY_ID))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new SuccessOrToastCallback<Industry>(toaster, resources) {
                            public void onSuccess(Industry industry) {
                                extras.putParcelable(ARG_INDUSTRY, industry);

                                setContentView(createStoreListFragment(extras));
                            }
                        }));
            }
            else if (extras.containsKey(ARG_COMPANY_ID)) {
                // As in the industry case, the company is fetched off the main thread, and the
                // fragment is created only once the company has been stored under ARG_COMPANY.
                disposables.add(companyService.getCompanyById(extras.getLong(ARG_COMPANY_ID))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new SuccessOrToastCallback<Company>(toaster, resources) {
                            public void onSuccess(Company company) {
                                extras.putParcelable(ARG_COMPANY, company);
                                setContentView(createStoreListFragment(extras));
                            }
                        }));
            }
            else {
                // With no id to resolve, for example a search carrying only ARG_QUERY, the
                // fragment is created at once.
                setContentView(createStoreListFragment(extras));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels lookups still in flight so that their onSuccess cannot call setContentView on a
        // destroyed activity.
        disposables.clear();

        super.onDestroy();
    }

    /**
     * The extras Bundle itself becomes the fragment's arguments, including any entity added by the
     * lookups above.
     */
    private StoreListFragment createStoreListFragment(Bundle extras) {
        StoreListFragment storeListFragment = new StoreListFragment();
        storeListFragment.setArguments(extras);
        return storeListFragment;
    }

    /**
     * Hosts the ViewPager of store tabs and owns the action bar title and subtitle for the screen.
     */
    public static class StoreListFragment extends Fragment {

        /**
         * Same key strings as the activity's constants, so arguments built from the intent extras
         * match.
         */
        public static final String ARG_INDUSTRY = "industry";
        public static final String ARG_COMPANY = "company";
        public static final String ARG_QUERY = "query";
        public static final String ARG_QUERY_INDUSTRY_IDS = "query_industry_ids";

        @Inject Mixpanel mixpanel;
        @Inject OEWATracker oewaTracker;

        @BindView(R.id.pager) ViewPager viewPager;
        @BindView(R.id.tabs) TabLayout tabLayout;

        private Unbinder unbinder;
        /**
         * Captured in onCreate and applied to the action bar in onCreateOptionsMenu.
         */
        private CharSequence title;
        private CharSequence subtitle;

        @Override
        public void onAttach(Context context) {
            AndroidSupportInjection.inject(this);
            super.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The subtitle is chosen by priority: query first, then industry, then company; with
            // none of them, or with no arguments, it stays null. For example, arguments holding
            // both the query "shoes" and an industry give the subtitle "shoes".
            title = getActivity().getTitle();
            final Bundle args = getArguments();
            if (args == null) {
                subtitle = null;
            }
            else if (args.containsKey(ARG_QUERY)) {
                subtitle = args.getString(ARG_QUERY);
            }
            else if (args.containsKey(ARG_INDUSTRY)) {
                Industry industry = args.getParcelable(ARG_INDUSTRY);
                subtitle = industry.getTitle();
            }
            else if (args.containsKey(ARG_COMPANY)) {
                Company company = args.getParcelable(ARG_COMPANY);
                subtitle = company.title;
            }

            // Without this flag onCreateOptionsMenu is never called, so the title and subtitle
            // would not be applied.
            setHasOptionsMenu(true);
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_view_pager, container, false);
            // Binding fills viewPager and tabLayout; the unbinder is released in onDestroyView.
            unbinder = ButterKnife.bind(this, rootView);

            int initialTabPosition;
            Bundle args = getArguments();
            ListTabAdapter adapter;

            // A query switches every tab to its QUERY_ variant. In both branches the order of the
            // filter array fixes the tab order: offers, then best hits or popular, then near by,
            // then now open, with each title at the same index.
            if (args != null && args.containsKey(ARG_QUERY)) {
                StoreFilter[] filters = {StoreFilter.QUERY_WITH_OFFERS, StoreFilter.QUERY_BEST_HITS,
                        StoreFilter.QUERY_NEAR_BY, StoreFilter.QUERY_NOW_OPEN};
                String[] titles = {
                        getString(R.string.stores_with_offers),
                        getString(R.string.stores_best_hits),
                        getString(R.string.stores_near_by),
                        getString(R.string.stores_now_open)
                };

                // StoreListTab reads a "filter" argument naming a StoreFilter constant, so each
                // page's arguments must carry one of the filters passed here.
                adapter = new ListTabAdapter<>(getChildFragmentManager(), args, StoreListTab.class, titles, filters);
            }
            else {
                StoreFilter[] filters = {StoreFilter.WITH_OFFERS, StoreFilter.POPULAR, StoreFilter.NEAR_BY,
                        StoreFilter.NOW_OPEN};
                String[] titles = {
                        getString(R.string.stores_with_offers),
                        getString(R.string.popular),
                        getString(R.string.stores_near_by),
                        getString(R.string.stores_now_open),
                };
                adapter = new ListTabAdapter<>(getChildFragmentManager(), args, StoreListTab.class, titles, filters);
            }

            // Index 2 is the near-by tab and index 1 is the popular or best-hits tab. A company
            // list therefore opens on stores near by, and every other list opens on the second
            // tab. For example, arguments with both ARG_COMPANY and a query open on QUERY_NEAR_BY.
            if (args != null && args.containsKey(ARG_COMPANY)) {
                initialTabPosition = 2;
            } else {
                initialTabPosition = 1;
            }

            viewPager.setAdapter(adapter);

            // Links the tabs to the pages after the adapter is set, so the tab strip is filled
            // from that adapter.
            tabLayout.setupWithViewPager(viewPager);

            viewPager.setCurrentItem(initialTabPosition);
            // Effectively final copies for use in the lambda and anonymous class below.
            ListTabAdapter finalAdapter = adapter;
            int finalInitialTabPosition = initialTabPosition;
            // Posted so the indicator scroll runs on a later UI-thread pass, after the tab strip
            // has been added to the window, rather than during view creation.
            tabLayout.post(() -> tabLayout.setScrollPosition(finalInitialTabPosition, 0f, true));

            // Track page changes.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The listener is registered after setCurrentItem, so the initial selection is
                    // not tracked. Later selections map the tab index back to its filter; for
                    // example, position 2 with the plain filters yields "storelist." plus
                    // NEAR_BY's element plus ".select". The cast is needed because the adapter is
                    // used as a raw type.
                    String element = ((StoreFilter) finalAdapter.getFilter(tab.getPosition())).getMixpanelElement();
                    mixpanel.trackUserEvent("storelist." + element + ".select");
                    // Each tab change also counts as a new view for oewaTracker.
                    oewaTracker.trackView();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {}
                @Override
                public void onTabReselected(TabLayout.Tab tab) {}
            });

            return rootView;
        }

        @Override
        public void onResume() {
            super.onResume();

            // Every resume counts one view and sets the impression properties again from the
            // arguments. A list can carry a search term together with a company or an industry id,
            // so each key is checked on its own.
            oewaTracker.trackView();

            Bundle args = getArguments();
            if (args != null) {
                if (args.containsKey(ARG_QUERY)) {
                    mixpanel.impressions().setCurrentProperty("searchterm", args.getString(ARG_QUERY));
                }
                if (args.containsKey(ARG_COMPANY)) {
                    Company company = args.getParcelable(ARG_COMPANY);
                    mixpanel.impressions().setCurrentProperty("companyid", company.id);
                }
                if (args.containsKey(ARG_INDUSTRY)) {
                    Industry industry = args.getParcelable(ARG_INDUSTRY);
                    mixpanel.impressions().setCurrentProperty("industryid", industry.getId());
                }
            }
        }
        @Override
        public void onDestroyView() {
            // Clears viewPager and tabLayout; a new binding is made the next time onCreateView
            // runs.
            unbinder.unbind();
            super.onDestroyView();
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            // The host activity must be a BaseActivity, otherwise this cast throws
            // ClassCastException; with no action bar, the title is left alone.
            ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(title);
                actionBar.setSubtitle(subtitle);
            }

            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    /**
     * One page of the pager. It loads the stores for its StoreFilter, shows them in a grid, loads
     * more pages on scroll and forwards favorite clicks to the presenter.
     */
    public static class StoreListTab extends ListTab implements
            BaseStoreAdapter.OnFavoriteStoreClickListener,
            BaseStoreAdapter.OnStoreImpressionListener,
            StoresPresenter.View {
        /**
         * Loader ids 1 to 4 serve the plain filters and 5 to 8 the query filters, so getLoaderId
         * gives each filter its own id.
         */
        public static final int POPULAR_STORES_LOADERS_ID = 2;
        public static final int STORES_WITH_OFFERS_LOADERS_ID = 1;
        public static final int STORES_NEAR_BY_WITH_OFFERS_LOADERS_ID = 3;
        public static final int STORES_NOW_OPEN_LOADERS_ID = 4;
        private static final int QUERY_WITH_OFFERS_STORES_LOADERS_ID = 5;
        private static final int QUERY_BEST_HITS_STORES_LOADERS_ID = 6;
        private static final int QUERY_NEAR_BY_STORES_LOADERS_ID = 7;
        private static final int QUERY_NOW_OPEN_STORES_LOADERS_ID = 8;

        @Inject LocationManager locationManager;
        @Inject PopularStoresLoaderFactory popularStoresLoaderFactory;
        @Inject QueryStoresBestHitsLoaderFactory queryStoresBestHitsLoaderFactory;
        @Inject QueryStoresNearByLoaderFactory queryStoresNearByLoaderFactory;
        @Inject RuntimeToggles runtimeToggles;
        @Inject StoreNowOpenLoaderFactory storeNowOpenLoaderFactory;
        @Inject StoresNearByLoaderFactory storesNearByLoaderFactory;
        @Inject StoresPresenterFactory storesPresenterFactory;
        @Inject StoresWithOffersLoaderFactory storesWithOffersLoaderFactory;
        @Inject Mixpanel mixpanel;
        @Inject QueryStoresWithOffersLoaderFactory queryStoresWithOffersLoaderFactory;
        @Inject QueryStoresNowOpenLoaderFactory queryStoresNowOpenLoaderFactory;
        @Inject StoreAdapter adapter;
        @Inject Toaster toaster;
        @Inject TrackingManager trackingManager;

        @BindView(R.id.stores_grid) RecyclerView recyclerView;
        @BindView(R.id.hint_no_stores) View hintNoStores;
        @BindView(R.id.progress_bar) ViewGroup progressBar;

        private Unbinder unbinder;
        /**
         * Page-loading subscriptions, cleared in onDestroyView so that no result reaches unbound
         * views.
         */
        private CompositeDisposable disposables = new CompositeDisposable();

        /**
         * Assigned through setStoresPresenter and used for favorite clicks and for detachView.
         */
        private StoresPresenter storesPresenter;

        @Override
        public void onAttach(Context context) {
            AndroidSupportInjection.inject(this);
            super.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            adapter.setStoreImpressionListener(this);
            // Builds a fresh loader from the arguments via getLoader and appends its next page to
            // the adapter; errors are logged and shown to the user.
            adapter.setLoadMoreThresholdReachedListener(v -> {
                disposables.add(getLoader().loadNextPage()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(adapter::addStores, t -> {
                            Utils.logThrowable(t, "Failed to fetch more stores");
                            toaster.informUserOfRequestError(t);
                        }));
            });
            adapter.setStoreImpressionListener(this);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_stores_tab, container, false);

            unbinder = ButterKnife.bind(this, view);

            // The grid and the empty hint stay hidden until the presenter calls showStores or
            // showNoStoresAvailable.
            recyclerView.setVisibility(View.GONE);
            hintNoStores.setVisibility(View.GONE);
            // The column count comes from a resource and is also passed to the item decoration, so
            // the spacing matches the columns.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                    getResources().getInteger(R.integer.grid_stores_column_count)));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(getContext(),
                    getContext().getResources().getInteger(R.integer.grid_stores_column_count),
                    R.dimen.grid_spacing_half_size, R.dimen.grid_spacing_half_size, true));
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    GridLayoutManager layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
                    int totalItemCount = layoutManager.getItemCount();

                    // Shows the progress bar only while the last item is visible and the adapter
                    // has more to load. For example, with 20 items the bar appears once position
                    // 19 is on screen.
                    if (layoutManager.findLastVisibleItemPosition() == totalItemCount - 1 && adapter.hasMoreStores()) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });

            // Opens the store on the map and passes the campaign extra from the activity's intent,
            // which is null if absent.
            adapter.setStoreClickListener(store -> StoremapActivity.showStore(StoreListTab.this.getActivity(),
                    store, StoreListTab.this.getActivity().getIntent().getStringExtra(ARG_CAMPAIGN)));
            adapter.setLoadMoreThresholdReachedListener(v -> {
                // Unlike the listener set in onCreate, this one asks the fragment's LoaderManager
                // for the loader already registered under getLoaderId and loads the next page from
                // it. The cast through Object converts the manager's Loader type to
                // StoresBaseLoader.
                disposables.add(((StoresBaseLoader) (Object) LoaderManager.getInstance(this).getLoader(getLoaderId())).loadNextPage()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(stores -> {
                            // progressBar becomes null once unbind has run, so this check covers a
                            // result that arrives after the view is gone.
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }

                            adapter.addStores(stores);
                        }, t -> {
                            Utils.logThrowable(t, "Failed to fetch more stores");
                            toaster.informUserOfRequestError(t);
                        }));
            });
            adapter.setFavoriteStoreClickListener(this);

            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Creates the presenter with the "storelist.favorite" string. The loader registered
            // under this tab's id hands its result to the presenter's showStores, and attachView
            // connects the presenter to this tab.
            StoresPresenter storesPresenter = storesPresenterFactory.create("storelist.favorite");

            LoaderUtil.startLoader(this, getLoaderId(), this::getLoader, storesPresenter::showStores);

            storesPresenter.attachView(this);
        }

        @Override
        public void onStoreImpression(final Store store) {
            // Impressions are tagged with the activity title as their context.
            trackingManager.trackImpression(store, getActivity().getTitle(), null);
        }

        @Override
        public void onFavoriteStoreClick(final Store store) {
            storesPresenter.favorStore(store);
        }

        @Override
        public void showStores(StoreList stores) {
            // Hides the progress bar and shows the grid; the empty hint keeps its current
            // visibility.
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setStores(stores);
        }

        @Override
        public void showNoStoresAvailable() {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            hintNoStores.setVisibility(View.VISIBLE);
        }

        @Override
        public void showStoresFallback() {
            toaster.informUserOfRequestError();
        }

        @Override
        public void setStoresPresenter(StoresPresenter presenter) {
            storesPresenter = presenter;
        }

        @Override
        public void onDestroyView() {
            // Order matters here. Pending page loads are cancelled first, then the adapter is
            // detached from the grid, then the presenter is detached. The views are unbound last
            // because the earlier steps still use recyclerView.
            disposables.clear();

            // The adapter is injected into the fragment and outlives the view, so it is detached
            // from the old RecyclerView here.
            recyclerView.setAdapter(null);
            storesPresenter.detachView();

            unbinder.unbind();

            super.onDestroyView();
        }

        /**
         * Maps the "filter" argument to a loader id. StoreFilter.valueOf throws if the name is
         * missing or unknown, and a filter from the wrong group throws IllegalStateException. For
         * example, with a query and filter "QUERY_NEAR_BY" the id is 7; without a query, "NEAR_BY"
         * gives 3.
         */
        private int getLoaderId() {
            Bundle args = getArguments();
            if (args != null && args.containsKey(ARG_QUERY)) {
                StoreFilter type = StoreFilter.valueOf(getArguments().getString("filter"));
                switch (type) {
                    case QUERY_WITH_OFFERS: return QUERY_WITH_OFFERS_STORES_LOADERS_ID;
                    case QUERY_BEST_HITS: return QUERY_BEST_HITS_STORES_LOADERS_ID;
                    case QUERY_NEAR_BY: return QUERY_NEAR_BY_STORES_LOADERS_ID;
                    case QUERY_NOW_OPEN: return QUERY_NOW_OPEN_STORES_LOADERS_ID;
                    default:
                        throw new IllegalStateException("Unsupported filter type: " + type);
                }
            }
            else {
                StoreFilter type = StoreFilter.valueOf(getArguments().getString("filter"));
                switch (type) {
                    case POPULAR: return POPULAR_STORES_LOADERS_ID;
                    case WITH_OFFERS: return STORES_WITH_OFFERS_LOADERS_ID;
                    case NEAR_BY: return STORES_NEAR_BY_WITH_OFFERS_LOADERS_ID;
                    case NOW_OPEN: return STORES_NOW_OPEN_LOADERS_ID;
                    default:
                        throw new IllegalStateException("Unsupported filter type: " + type);
                }
            }
        }

        /**
         * Construct a loader based on the attached fragments arguments.
         *
         * @return Loader representing the current Fragment's context.
         */
        private StoresBaseLoader getLoader() {
            Bundle args = getArguments();
            // One content-load status object for the "storelist" impressions is passed to
            // whichever loader is built.
            Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus = mixpanel.impressions().contentLoadStatus("storelist");

            if (args != null && args.containsKey(ARG_QUERY)) {
                String query = args.getString(ARG_QUERY);
                // The industry id array may be absent, in which case null is passed on.
                long[] industryIds = args.getLongArray(ARG_QUERY_INDUSTRY_IDS);
                StoreFilter type = StoreFilter.valueOf(getArguments().getString("filter"));
                switch (type) {
                    case QUERY_WITH_OFFERS:
                        return queryStoresWithOffersLoaderFactory.create(contentLoadStatus, query, industryIds);
                    case QUERY_BEST_HITS:
                        return queryStoresBestHitsLoaderFactory.create(contentLoadStatus, query, industryIds);
                    case QUERY_NEAR_BY:
                        return queryStoresNearByLoaderFactory.create(contentLoadStatus, query, industryIds);
                    case QUERY_NOW_OPEN:
                        return queryStoresNowOpenLoaderFactory.create(contentLoadStatus, query, industryIds);
                    default:
                        throw new IllegalStateException("Unsupported filter type: " + type);
                }
            }
            else {
                StoreFilter type = StoreFilter.valueOf(getArguments().getString("filter"));

                // Company and industry are optional, and their ids are passed as null when
                // missing. For example, a company with id 42 and no industry gives create(status,
                // 42, null).
                Company company = args != null? args.getParcelable(ARG_COMPANY) : null;
                Long companyId = company != null? company.id : null;

                Industry industry = args != null? args.getParcelable(ARG_INDUSTRY) : null;
                Long industryId = industry != null? industry.getId() : null;

                switch (type) {
                    case POPULAR: return popularStoresLoaderFactory.create(contentLoadStatus, companyId, industryId);
                    case WITH_OFFERS: return storesWithOffersLoaderFactory.create(contentLoadStatus, companyId, industryId);
                    case NEAR_BY: return storesNearByLoaderFactory.create(contentLoadStatus, companyId, industryId);
                    case NOW_OPEN: return storeNowOpenLoaderFactory.create(contentLoadStatus, companyId, industryId);
                    default:
                        throw new IllegalStateException("Unsupported filter type: " + type);
                }
            }
        }
    }
}
