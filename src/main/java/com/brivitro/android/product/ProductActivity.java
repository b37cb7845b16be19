/*
 * Screen showing one product and a list of related offers. onCreate works out the product and
 * company ids from the intent, builds the presenter around a shared product subject, and starts
 * two loaders. The first loaded product is pushed into that subject, while related offers go
 * straight to their view. The presenter drives the share and shopping-list menu items through
 * behaviour subjects, and every resume re-reads the current product to update page impression and
 * analytics data.
 */
package com.brivitro.android.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.SimpleActivity;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Locale;

import javax.inject.Inject;

public final class ProductActivity extends SimpleActivity implements ProductPresenter.ActivityCallbacks,
		RelatedOffersAdapter.OnProductClickListener, RelatedOffersAdapter.OnBrochureClickListener,
		RelatedOffersAdapter.OnOfferImpressionListener, RelatedOffersView.OnMoreButtonClickListener {
	/**
	 * Intent extra keys: either the product id or the parcelable product must be present, while
	 * the campaign and company id are optional.
	 */
	public static final String ARG_PRODUCT_ID = "product_id";
	public static final String ARG_PRODUCT = "product";
	public static final String ARG_CAMPAIGN = "campaign";
	public static final String ARG_COMPANY_ID = "company_id";

	/**
	 * Distinct ids keep the two loaders of this activity apart.
	 */
	private static final int PRODUCT_LOADER_ID = 1;
	private static final int RELATED_OFFERS_LOADER_ID = 2;

	@BindView(R.id.product_view)
	ProductView productView;
	@BindView(R.id.related_offers_view)
	RelatedOffersView relatedOffersView;

	@Inject ProductLoaderFactory loaderFactory;
	@Inject RelatedOffersLoaderFactory relatedOffersLoaderFactory;
	@Inject ProductPresenterFactory presenterFactory;
	@Inject Toggles toggles;
	@Inject RuntimeToggles runtimeToggles;
	@Inject Mixpanel mixpanel;
	@Inject TrackingManager trackingManager;
	@Inject PageImpressionManager pageImpressionManager;
	@Inject OEWATracker oewaTracker;

	private ProductPresenter presenter;
	/**
	 * Shared with the presenter; holds the first loaded product and replays it to each later
	 * subscriber, such as the one made in onResume.
	 */
	private final BehaviorSubject<Product> product = BehaviorSubject.create();
	/**
	 * Start at false so the menu items stay hidden and unbookmarked until the presenter says
	 * otherwise; the latest value is kept even if the menu is built later.
	 */
	private final Subject<Boolean> shareVisibility = BehaviorSubject.createDefault(false);
	private final Subject<Boolean> shoppingListVisibility = BehaviorSubject.createDefault(false);
	private final Subject<Boolean> shoppingListStatus = BehaviorSubject.createDefault(false);
	private Disposable pageImpressionDisposable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);

		String campaign = getIntent().getStringExtra(ARG_CAMPAIGN);
		presenter = presenterFactory.create(product, this, campaign);

		Intent intent = getIntent();
		Product product = intent.getParcelableExtra(ARG_PRODUCT);
		// An explicit id extra wins; -1 means absent, and then the parcelable product's id is
		// used. Example: an intent holding only a product with id 42 gives productId 42.
		long productId = intent.getLongExtra(ARG_PRODUCT_ID, -1);
		if (productId == -1 && product != null) {
			productId = product.getId();
		}

		// Company id is optional: if neither the extra nor the product gives one, it stays -1 and
		// reaches the loader as null.
		long companyId = intent.getLongExtra(ARG_COMPANY_ID, -1);
		if (companyId == -1 && product != null) {
			companyId = product.getCompany().id;
		}

		if (productId == -1) {
			throw new IllegalArgumentException("Neither product nor product id given!");
		}

		setContentView(R.layout.activity_product);
		// Binding must follow setContentView, since the bound views only exist once the layout is
		// inflated.
		ButterKnife.bind(this);

		relatedOffersView.setProductClickListener(this);
		relatedOffersView.setBrochureClickListener(this);
		relatedOffersView.setOfferImpressionListener(this);
		relatedOffersView.setMoreButtonClickListener(this);

		startProductLoader(product, productId, companyId);
		startRelatedOffersLoader(productId);

		// Attached last, once the views are bound and both loaders are started.
		presenter.attachView(productView);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBar bar = getSupportActionBar();
		if (bar != null) bar.setDisplayShowTitleEnabled(true);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.shopping_list_product, menu);

		if (toggles.hasSharing()) {
			inflater.inflate(R.menu.share, menu);

			MenuItem shareItem = menu.findItem(R.id.action_share);
			// Subscribing to a behaviour subject delivers its current value at once, so the item
			// matches whatever the presenter last set.
			shareVisibility.subscribe(shareItem::setVisible);
		}

		MenuItem shoppingListItem = menu.findItem(R.id.action_shopping_list);
		shoppingListVisibility.subscribe(shoppingListItem::setVisible);
		shoppingListStatus.subscribe(inList -> shoppingListItem.setIcon(inList ?
				R.drawable.ic_bookmark_white_24dp : R.drawable.ic_bookmark_outline_white_24dp));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_share:
				presenter.onShareClick();
				return true;
			case R.id.action_shopping_list:
				presenter.onShoppingListClick();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-subscribing on each resume replays the current product, so impression data is set
		// again on every return to the screen; before the product loads, this waits for its first
		// value.
		pageImpressionDisposable = product.subscribe(p -> setPageImpressionContextData(p));

		oewaTracker.trackView();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Stops impression updates while the screen is paused; the next resume subscribes again.
		if (pageImpressionDisposable != null) pageImpressionDisposable.dispose();
	}

	@Override
	protected void onDestroy() {
		presenter.detachView();
		super.onDestroy();
	}

	@Override
	public void trackClick(Product p, String direction) {
		trackingManager.trackClick(p, getTitle(), direction);
	}

	@Override
	public void trackClickout(Product p, Uri clickoutURI) {
		trackingManager.trackLead(p, getTitle(), clickoutURI);
	}

	@Override
	public void setShareVisible(boolean visible) {
		shareVisibility.onNext(visible);
	}

	@Override
	public void setShoppingListStatus(boolean status) {
		shoppingListStatus.onNext(status);
	}

	@Override
	public void setShoppingListVisible(boolean visible) {
		shoppingListVisibility.onNext(visible);
	}

	@Override
	public void onProductClick(Product product) {
		// Passes only the parcelable product; the new screen takes the id from it.
		Intent intent = new Intent(this, ProductActivity.class);
		intent.putExtra(ProductActivity.ARG_PRODUCT, product);
		startActivity(intent);
	}

	@Override
	public void onBrochureClick(Brochure brochure, Brochure.PageList.Page page) {
		Class activityClass = runtimeToggles.hasBrochureviewIteration() ?
				BrochureActivity.class : com.brivitro.android.brochure.BrochureActivity.class;
		Intent intent = new Intent(this, activityClass);
		intent.putExtra("brochure", brochure);
		// getNumber() minus one gives the start index, so page 3 opens at index 2.
		intent.putExtra("start_page", page.getNumber() - 1);
		startActivity(intent);
	}

	@Override
	public void onOfferImpression(Offer offer) {
		if (offer instanceof Brochure) {
			// Brochure impressions carry the brochure's first page, so the page list must not be
			// empty.
			trackingManager.trackImpression(offer, getTitle(),
				((Brochure) offer).getPages().getList().get(0));
		} else {
			trackingManager.trackImpression(offer, getTitle(), null);
		}
	}

	@Override
	public void onMoreButtonClick() {
		Intent intent = new Intent(this, OfferListActivity.class);
		// Forwards this screen's extras unchanged to the offer list.
		intent.putExtras(getIntent().getExtras());
		startActivity(intent);
	}

	private void startProductLoader(Product product, long productId, long companyId) {
		Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus =
				mixpanel.impressions().contentLoadStatus("singleoffer");

		LoaderUtil.startLoader(this, PRODUCT_LOADER_ID, () ->
				loaderFactory.create(productId, product, companyId != -1 ? companyId : null,
					contentLoadStatus), loadedProduct -> {
					// Only the first loaded product enters the subject; any later delivery from
					// the loader is ignored, so the presenter and the impressions keep that first
					// value.
					if (!this.product.hasValue()) this.product.onNext(loadedProduct);
				});
	}

	private void startRelatedOffersLoader(long productId) {
		Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus =
				mixpanel.impressions().contentLoadStatus("singleoffer");

		LoaderUtil.startLoader(this, RELATED_OFFERS_LOADER_ID, () ->
					relatedOffersLoaderFactory.create(productId, contentLoadStatus),
						relatedOffersView::setOffers);
	}

	private void setPageImpressionContextData(Product product) {
		String storeId = null;
		Store store = product.getStore();

		if (store != null) {
			// Builds for example "store_id:7", which becomes "store_id:7,company_id:3" when the
			// store has a company; Locale.ENGLISH keeps the digits ASCII whatever the device
			// locale.
			storeId = String.format(
					Locale.ENGLISH,
					"store_id:%d",
					store.getId());

			Company company = store.getCompany();

			if (company != null) {
				storeId = String.format(
						Locale.ENGLISH,
						"%s,company_id:%s",
						storeId,
						company.id);
			}

			mixpanel.impressions().setCurrentProperty("storeid", product.getStore().getId());
		}

		String offerId = String.format(Locale.ENGLISH, "offer_id:%d", product.getId());

		// Without a store, storeId stays null and only the offer id, for example "offer_id:42",
		// describes the page.
		pageImpressionManager.updatePageImpression(this, null, storeId, offerId);

		mixpanel.impressions().setCurrentProperties(
				"singleofferid", product.getId(),
				"companyid", product.getCompany().id,
				"revenue", product.getPerformance());
	}
}
