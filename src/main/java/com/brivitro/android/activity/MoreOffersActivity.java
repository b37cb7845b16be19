/*
 * Shows a swipeable, tabbed list of offers in one of three modes: brochures, products or favorite
 * offers. The intent picks the mode and can narrow the list to one store. onCreate checks the
 * extras, builds one Page per tab (each owning its grid view plus its sort, type and tracking
 * settings), puts the views into the ViewPager and starts one loader per page, using the page
 * index as the loader id. When a loader delivers, onPageLoaded gives that page's view an adapter,
 * a presenter and its first offers. The adapter then asks the same loader for further pages as the
 * user scrolls, keeping those subscriptions in disposables until the activity is finally
 * destroyed.
 */
package com.brivitro.android.activity;

import android.app.AlertDialog;
import android.arch.core.util.Function;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.offers.BrochureAdapter;
import com.brivitro.android.offers.BrochureLoaderFactory;
import com.brivitro.android.offers.FavoriteOffersLoaderFactory;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.offers.OffersBaseLoader;
import com.brivitro.android.offers.OffersGridView;
import com.brivitro.android.offers.OffersGridViewPresenter;
import com.brivitro.android.offers.ProductLoaderFactory;
import com.brivitro.android.offers.ProductsAdapter;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.Mixpanel.ImpressionManager.ContentLoadStatus;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.StaticPagerAdapter;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import static java.lang.String.format;

public class MoreOffersActivity extends SimpleActivity implements OffersAdapter.OnOfferImpressionListener {
	/**
	 * Intent extra keys: ARG_MODE must carry one of the MODE_ values, ARG_STORE an optional Store,
	 * and ARG_SELECTED_PAGE the index of the tab shown first, defaulting to 0.
	 */
	public static final String ARG_MODE = "sortField";
	public static final String ARG_STORE = "store";
	public static final String ARG_SELECTED_PAGE = "selected_page";

	public static final String MODE_BROCHURES = "brochures";
	public static final String MODE_PRODUCTS = "products";
	public static final String MODE_FAVORITE_OFFERS = "favorite_offers";

	/**
	 * Values for ARG_SELECTED_PAGE in favorite-offers mode, matching the order of the two pages
	 * built there.
	 */
	public static final int PAGE_BROCHURES = 0;
	public static final int PAGE_PRODUCTS = 1;

	/**
	 * Values for ARG_SELECTED_PAGE in product mode, matching its four pages; brochure mode builds
	 * only the first two, so only PAGE_POPULAR and PAGE_NEW are valid there.
	 */
	public static final int PAGE_POPULAR = 0;
	public static final int PAGE_NEW = 1;
	public static final int PAGE_PRICE_ASC = 2;
	public static final int PAGE_PRICE_DESC = 3;

	/**
	 * String resource ids of banner ad units, resolved to strings in initAdapter and passed on in
	 * this order.
	 */
	public static final int[] DFP_BANNERS_POPULAR_BROCHURES = new int[]{
			R.string.dfp_banner_popular_brochures_list_1,
			R.string.dfp_banner_popular_brochures_list_2,
			R.string.dfp_banner_popular_brochures_list_3,
	};
	public static final int[] DFP_BANNERS_NEW_BROCHURES = new int[]{
			R.string.dfp_banner_new_brochures_list_1,
			R.string.dfp_banner_new_brochures_list_2,
			R.string.dfp_banner_new_brochures_list_3,
	};

	/**
	 * Both maps are keyed by mode, and the key set of MIXPANEL_TYPE is also what onCreate accepts
	 * as a valid mode.
	 */
	private static final ArrayMap<String, String> MIXPANEL_TYPE;
	private static final ArrayMap<String, Integer> TITLES;

	@Inject
	Mixpanel mixpanel;

	@Inject
	RuntimeToggles runtimeToggles;

	@Inject
	BrochureLoaderFactory brochureLoaderFactory;

	@Inject
	ProductLoaderFactory productLoaderFactory;

	@Inject
	FavoriteOffersLoaderFactory favoriteOffersLoaderFactory;

	@Inject
	Toaster toaster;

	@Inject
	TrackingManager trackingManager;

	@Inject
	OEWATracker oewaTracker;

	@BindView(R.id.view_pager)
	ViewPager viewPager;

	/**
	 * Read once from the intent in onCreate and used by every later loader and adapter choice;
	 * store stays null in favorites mode.
	 */
	private String mode;
	private Store store;
	/**
	 * One entry per tab; the array index is at once the pager position, the loader id and the
	 * choice index in the filter dialog.
	 */
	private Page[] pages;

	/**
	 * Holds the subscriptions of next-page requests so onDestroy can dispose them.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	static {
		MIXPANEL_TYPE = new ArrayMap<>();
		MIXPANEL_TYPE.put(MODE_BROCHURES, "brochurelist");
		MIXPANEL_TYPE.put(MODE_PRODUCTS, "singleofferlist");
		MIXPANEL_TYPE.put(MODE_FAVORITE_OFFERS, "favoriteofferlist");

		TITLES = new ArrayMap<>();
		TITLES.put(MODE_BROCHURES, R.string.brochures);
		TITLES.put(MODE_PRODUCTS, R.string.products);
		TITLES.put(MODE_FAVORITE_OFFERS, R.string.favorite_offers);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Injection comes first so every injected field is already set before any later step reads
		// it.
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);

		mode = getIntent().getStringExtra(ARG_MODE);
		store = getIntent().getParcelableExtra(ARG_STORE);
		int selectedPage = getIntent().getIntExtra(ARG_SELECTED_PAGE, 0);

		// Favorites are never filtered by store, so a store extra is rejected rather than ignored.
		if (mode.equals(MODE_FAVORITE_OFFERS) && store != null) {
			throw new IllegalArgumentException("Can't filter the favorite offers list by a store!");
		}

		// After this check mode is one of the three MODE_ values, so the switch below always
		// assigns pages and the default branches in getAdapter and getLoader are not reached from
		// here.
		if (!MIXPANEL_TYPE.containsKey(mode)) {
			throw new IllegalArgumentException("Illegal MoreOffersActivity " + ARG_MODE + ": " + mode);
		}

		setContentView(R.layout.activity_more_offers);
		ButterKnife.bind(this);

		setTitle(TITLES.get(mode));

		ActionBar actionBar = getSupportActionBar();
		// The subtitle reads as the store's title and address separated by a comma; without a
		// store the action bar subtitle is left unchanged.
		if (actionBar != null && store != null) {
			actionBar.setSubtitle(format("%s, %s", store.getTitle(), store.getFormattedAddress()));
		}

		// Popular pages leave sortField and sortOrder null, so their loaders get nulls; only
		// brochure pages carry banner and loyalty sources, and the other pages pass null for both.
		switch (mode) {
			case MODE_BROCHURES:
				pages = new Page[]{
						new Page.Builder(this)
								.setTitle(getString(R.string.popular))
								.setMixpanelType("popular")
								.setDfpBanners(DFP_BANNERS_POPULAR_BROCHURES)
								.setLoyaltySource("popularlist")
								.build(),
						new Page.Builder(this)
								.setTitle(getString(R.string.newest))
								.setSortField("visible_from")
								.setMixpanelType("new")
								.setDfpBanners(DFP_BANNERS_NEW_BROCHURES)
								.setLoyaltySource("newlist")
								.build()
				};
				break;
			case MODE_PRODUCTS:
				pages = new Page[]{
						new Page.Builder(this)
								.setTitle(getString(R.string.popular))
								.setMixpanelType("popular")
								.build(),
						new Page.Builder(this)
								.setTitle(getString(R.string.newest))
								.setSortField("visible_from")
								.setMixpanelType("new")
								.build(),
						new Page.Builder(this)
								.setTitle(getString(R.string.products_price_asc))
								.setMixpanelType("price_asc")
								.setSortField("price")
								.setSortOrder("asc")
								.build(),
						new Page.Builder(this)
								.setTitle(getString(R.string.products_price_desc))
								.setMixpanelType("price_desc")
								.setSortField("price")
								.setSortOrder("desc")
								.build()
				};
				break;
			case MODE_FAVORITE_OFFERS:
				pages = new Page[]{
						new Page.Builder(this)
								.setTitle(getString(R.string.brochures))
								.setOfferType("brochure")
								.setMixpanelType("brochures")
								.build(),
						new Page.Builder(this)
								.setTitle(getString(R.string.products))
								.setOfferType("product")
								.setMixpanelType("singleoffers")
								.build()
				};
				break;
		}

		// Only the upper bound is checked: in product mode 3 selects the descending price page and
		// 4 throws, while in brochure or favorites mode 2 already throws.
		if (selectedPage >= pages.length) {
			throw new IllegalArgumentException("MoreOffersActivity: Invalid preselected page " + selectedPage +
					                                   " given for " + mode + ARG_MODE + "!");
		}

		// map collects each page's view in page order, so pager position i shows pages[i].
		viewPager.setAdapter(new StaticPagerAdapter(map(pages, new View[pages.length], page -> page.content)));
		viewPager.setCurrentItem(selectedPage);

		// Loader id i ties each loader to pages[i], and the callback captures that page, so each
		// delivery lands on its own tab.
		for (int i = 0; i < pages.length; i++) {
			Page page = pages[i];

			LoaderUtil.startLoader(this, i,
					() -> getLoader(page),
					(loader, list) -> onPageLoaded((OffersBaseLoader) loader, list, page));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_filter, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_filter) {
			// The dialog lists the page titles with the current tab checked; picking one switches
			// to it and closes the dialog.
			new AlertDialog.Builder(this)
					.setSingleChoiceItems(map(pages, new CharSequence[pages.length], page -> page.title),
							viewPager.getCurrentItem(),
							(dialog, which) -> {
								onPageSelected(which);
								dialog.cancel();
							})
					.show();
		}

		// The filter click is not reported as consumed; the result is left to the superclass.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each resume restarts impression tracking under the mode's type, e.g. "brochurelist",
		// dropping whatever was being counted before.
		mixpanel.impressions().discardCurrentAndStart(MIXPANEL_TYPE.get(mode));
		oewaTracker.trackView();
	}

	@Override
	protected void onDestroy() {
		// The loaders outlive a configuration change and keep a page request reserved until it
		// ends, so a running request is only disposed when they go too.
		if (!isChangingConfigurations()) disposables.dispose();
		super.onDestroy();
	}

	private void onPageSelected(int selectedPage) {
		oewaTracker.trackView();
		// Jumps without a scroll animation; the event name is built from the mode type, e.g.
		// "singleofferlist.filter.click" with type "price_asc" for product page 2.
		viewPager.setCurrentItem(selectedPage, false);
		mixpanel.trackUserEvent(format("%s.filter.click", MIXPANEL_TYPE.get(mode)),
				"type", pages[selectedPage].mixpanelType);
	}

	private void onPageLoaded(OffersBaseLoader loader, OfferList list, Page page) {
		// A null list while offline only shows an error and leaves the page without adapter or
		// presenter; online, a null list still goes through the steps below.
		if (list == null && !Utils.isOnline(getApplicationContext())) {
			toaster.informUserOfRequestError();
			return;
		}

		// The adapter is set only on the first delivery (see setPageAdapter), while a new
		// presenter is attached to the view on every delivery.
		setPageAdapter(loader, page);
		setPresenter(page);

		// Offers are put in only once, so a repeated delivery for the same page does not replace
		// what the view already shows.
		if (!page.content.hasOffers()) page.content.setOffers(list);
	}

	private void setPageAdapter(OffersBaseLoader loader, Page page) {
		// Keeps the first adapter, together with the loader bound to it in initAdapter, when the
		// loader delivers again.
		if (page.content.hasAdapter()) return;

		OffersAdapter adapter = getAdapter();

		initAdapter(loader, adapter, page.dfpBanners);

		page.content.setRuntimeToggles(runtimeToggles);
		page.content.setOfferAdapter(adapter);
	}

	private void initAdapter(OffersBaseLoader loader, OffersAdapter adapter,
	                         @Nullable final int[] dfpBannerSources) {
		// When scrolling reaches the threshold, the next page comes from the same loader that
		// delivered the first one. The subscription is added to disposables as it starts and
		// results are appended on the main thread. A failure is logged and shown to the user
		// without clearing the list.
		adapter.setLoadMoreThresholdReachedListener(list ->
				loader.loadNextPage()
						.doOnSubscribe(disposables::add)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(adapter::addOffers, t -> {
							Utils.logThrowable(t, "Failed to fetch more offers");

							toaster.informUserOfRequestError(t);
						}));
		adapter.setOfferImpressionListener(this);

		// Banner ad units are only set when DFP banners are enabled and the page has banner sources.
		if (runtimeToggles.hasDfpBanners() && dfpBannerSources != null) {
			// Resource ids become ad unit strings index by index, e.g. the three popular-brochure
			// ids give three strings in that order.
			String[] dfpBannerAdIds = new String[dfpBannerSources.length];

			for (int i = 0; i < dfpBannerSources.length; i++) {
				dfpBannerAdIds[i] = getString(dfpBannerSources[i]);
			}

			adapter.setDfpBannerAdUnits(dfpBannerAdIds);
		}
	}

	private void setPresenter(Page page) {
		new OffersGridViewPresenter(page.loyaltySource, page.mixpanelType, trackingManager, mixpanel)
				.attachView(page.content);
	}

	/**
	 * Each mode gets its own adapter class, and every one of them gets the new-tiles toggle with
	 * false as the second argument.
	 */
	private OffersAdapter getAdapter() {
		OffersAdapter adapter;

		switch (mode) {
			case MODE_BROCHURES:
				adapter = new BrochureAdapter(runtimeToggles);
				break;
			case MODE_PRODUCTS:
				adapter = new ProductsAdapter(runtimeToggles);
				break;
			case MODE_FAVORITE_OFFERS:
				adapter = new OffersAdapter(runtimeToggles);
				break;
			default:
				throw new IllegalArgumentException("Illegal MoreOffersActivity " + ARG_MODE + ": " + mode);
		}

		adapter.setUseNewTiles(runtimeToggles.hasNewTiles(), false);

		return adapter;
	}

	private OffersBaseLoader getLoader(Page page) {
		// The load status is keyed by the mode's tracking type, the same key onResume starts
		// impressions with.
		ContentLoadStatus contentLoadStatus = mixpanel.impressions().contentLoadStatus(MIXPANEL_TYPE.get(mode));

		switch (mode) {
			case MODE_BROCHURES:
				// Brochures and products can be narrowed to the store; the brochure factory also
				// takes a trailing null, and favorites are split by offer type instead.
				return brochureLoaderFactory.create(contentLoadStatus,
						page.sortField, page.sortOrder, store, null);
			case MODE_PRODUCTS:
				return productLoaderFactory.create(contentLoadStatus,
						page.sortField, page.sortOrder, store);
			case MODE_FAVORITE_OFFERS:
				return favoriteOffersLoaderFactory.create(contentLoadStatus,
						page.offerType, page.sortField, page.sortOrder);
			default:
				throw new IllegalArgumentException("Illegal MoreOffersActivity " + ARG_MODE + ": " + mode);
		}
	}

	@Override
	public void onOfferImpression(Offer offer) {
		// Impressions are tagged with the activity title, which is the mode title set in onCreate.
		trackingManager.trackImpression(offer, getTitle(), null);
	}

	/**
	 * Fills the caller's typed array instead of creating one, since an array of the generic type R
	 * cannot be created here; it throws on a length mismatch and returns dest.
	 */
	private static <T, R> R[] map(T[] source, R[] dest, Function<T, R> mapping) {
		if (source.length != dest.length)
			throw new IllegalArgumentException("source and destination array have to have the same length!");

		for (int i = 0; i < source.length; i++) {
			dest[i] = mapping.apply(source[i]);
		}
		return dest;
	}

	/**
	 * One tab: its grid view plus the settings used to load, track and decorate it; any setting
	 * the Builder was not given stays null.
	 */
	private static class Page {
		public final String title;
		public final OffersGridView content;

		public final String offerType;
		public final String sortField;
		public final String sortOrder;
		public final String mixpanelType;
		public final int[] dfpBanners;
		public final String loyaltySource;

		Page(String title, OffersGridView content, String offerType, String sortField, String sortOrder,
		     String mixpanelType, int[] dfpBanners, String loyaltySource) {
			this.title = title;
			this.content = content;
			this.offerType = offerType;
			this.sortField = sortField;
			this.sortOrder = sortOrder;
			this.mixpanelType = mixpanelType;
			this.dfpBanners = dfpBanners;
			this.loyaltySource = loyaltySource;
		}

		public static class Builder {
			private final Context context;

			private String title;
			private String offerType;
			private String sortField;
			private String sortOrder;
			private String mixpanelType;
			private int[] dfpBanners;
			private String loyaltySource;

			public Builder(Context context) {this.context = context;}

			public Builder setTitle(String title) {
				this.title = title;
				return this;
			}

			public Builder setOfferType(String offerType) {
				this.offerType = offerType;
				return this;
			}

			public Builder setSortField(String sortField) {
				this.sortField = sortField;
				return this;
			}

			public Builder setSortOrder(String sortOrder) {
				this.sortOrder = sortOrder;
				return this;
			}

			public Builder setMixpanelType(String mixpanelType) {
				this.mixpanelType = mixpanelType;
				return this;
			}

			public Builder setDfpBanners(int[] dfpBanners) {
				this.dfpBanners = dfpBanners;
				return this;
			}

			public Builder setLoyaltySource(String loyaltySource) {
				this.loyaltySource = loyaltySource;
				return this;
			}

			public Page build() {
				// Every build makes a new grid view from the Builder's context with null
				// attributes, so each Page owns its own view.
				OffersGridView view = new OffersGridView(this.context, null);

				return new Page(this.title, view, this.offerType, this.sortField, this.sortOrder, this.mixpanelType,
						this.dfpBanners, this.loyaltySource);
			}
		}
	}
}
