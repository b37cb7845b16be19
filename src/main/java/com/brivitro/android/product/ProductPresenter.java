/*
 * Shows one product screen: each product the product stream emits is drawn in the view and
 * tracked, the shopping-list and store-favorite states are looked up, and listeners start for
 * shopping-list and share clicks. attachView starts the product subscription, and detachView ends
 * it along with every subscription added since. Public click methods either push into subjects
 * that onProductLoaded subscribes to, or read the first product directly. Blocking work runs on
 * the io scheduler and results come back on the Android main thread. The bookmark and favorite
 * flags are shared between the click handlers and the status lookups.
 */
package com.brivitro.android.product;

import android.net.Uri;
import android.os.Bundle;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.R;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.rx.DebounceMapSingle;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

@AutoFactory
public class ProductPresenter extends Presenter<ProductPresenter.View> {
	/**
	 * One shared marker pushed on each share click, because the event carries no data of its own.
	 */
	private static final Object CLICK_EVENT = new Object();

	/**
	 * Holds every subscription the presenter opens, including those added later by click handlers,
	 * so detachView can end them all together.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();
	private final Observable<Product> product;
	private final ActivityCallbacks activity;

	private final String campaign;

	/**
	 * PublishSubject keeps nothing for late subscribers, so shopping-list clicks made before the
	 * first product has loaded reach no one and are lost; each value is the bookmark state at the
	 * moment of the click.
	 */
	private final Subject<Boolean> shoppingListClicks = PublishSubject.create();
	private final Subject<Object> shareClicks = PublishSubject.create();
	private final Mixpanel mixpanel;
	private final ShoppingListHelper shoppingListHelper;
	private final FavoritesManager favoritesManager;
	private final LocationManager locationManager;
	private final UrlService urlService;
	private final RuntimeToggles runtimeToggles;
	private final Toaster toaster;
	/**
	 * Changed right away by toggleShoppingListStatus, before the list write finishes, and read by
	 * onShoppingListClick.
	 */
	private boolean isBookmarked = false;
	/**
	 * Changed only when a favorite add or remove succeeds, or by the status lookup; it decides
	 * whether the next click adds or removes.
	 */
	private boolean isStoreFavored = false;

    public ProductPresenter(Observable<Product> product, ActivityCallbacks activity,
                            String campaign, @Provided Mixpanel mixpanel,
                            @Provided ShoppingListHelper shoppingListHelper,
                            @Provided FavoritesManager favoritesManager,
                            @Provided LocationManager locationManager,
                            @Provided UrlService urlService,
                            @Provided RuntimeToggles runtimeToggles,
                            @Provided Toaster toaster) {
		this.product = product;
		this.activity = activity;
		this.campaign = campaign;
		this.mixpanel = mixpanel;
		this.shoppingListHelper = shoppingListHelper;
		this.favoritesManager = favoritesManager;
		this.locationManager = locationManager;
		this.urlService = urlService;
		this.runtimeToggles = runtimeToggles;
		this.toaster = toaster;
	}

	/**
	 * Nothing is restored, which matches assembleState always saving an empty bundle.
	 */
	@Override
	public void parseState(Bundle state) {

	}

	@Override
	public Bundle assembleState() {
		return new Bundle();
	}

	@Override public void attachView(final View view) {
		super.attachView(view);

		// The view gets its presenter before the product subscription starts, because that stream
		// may emit at once and call back into the view.
		view.setPresenter(this);

		disposables.add(product.subscribe(this::onProductLoaded));
	}

	@Override public Bundle detachView() {
		// clear() disposes the subscriptions but leaves the container usable, so a later
		// attachView can add to it again.
		disposables.clear();

		return super.detachView();
	}

	public void onShoppingListClick() {
		// Sends the state as of the click, so toggleShoppingListStatus can drop the click if the
		// state has changed since.
		shoppingListClicks.onNext(isBookmarked);
	}

	public void onShareClick() {
		shareClicks.onNext(CLICK_EVENT);
	}

	public void onClickoutClick() {
		// Uses the first product only; if the stream completes without one, the empty error
		// handler runs and nothing happens. A product without a URL returns before any tracking.
		disposables.add(product.firstOrError().subscribe(product -> {
			String url = product.getUrl();
			if (url == null) {
				return;
			}

			Uri uri = Uri.parse(url);

			activity.trackClickout(product, uri);
			mixpanel.trackUserEvent("singleoffer.clickout.click", "target", url);

			getView().launchUri(uri);
		}, e -> {
		}));
	}

	public void onStoreClick() {
		disposables.add(product.firstOrError().subscribe(product -> {
			Store store = product.getStore();
			// A product with no store falls back to opening its company.
			if (store != null) {
				getView().launchStore(store, campaign, runtimeToggles);
			} else {
				getView().launchCompany(product.getCompany());
			}
		}, e -> {
		}));
	}

	public void onStoreFavoriteClick() {
		disposables.add(product.firstOrError().subscribe(product -> {
			Store store = product.getStore();
			// Without a store there is nothing to favor, so no progress indicator is shown.
			if (store == null) {
				return;
			}

			getView().setStoreFavoriteProgress(true);

			// Picks remove or add from the last known state; location is passed only when adding.
			if (isStoreFavored) {
				disposables.add(favoritesManager.remove(store)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(b -> onStoreFavoriteChangeResult(store, false, b)));
			} else {
				disposables.add(favoritesManager.add(store, locationManager.getLastLocation())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(b -> onStoreFavoriteChangeResult(store, true, b)));
			}
		}));
	}

	/**
	 * Draws the product first, then tracks, then starts the status lookups, and only then
	 * subscribes to clicks that need this product.
	 */
	private void onProductLoaded(Product product) {
		getView().setProduct(product);

		activity.trackClick(product, campaign);
		activity.setShareVisible(true);
		updateShoppingListStatus(product.getId());
		updateStoreFavoriteStatus(product);

		disposables.add(shoppingListClicks.subscribe(b -> toggleShoppingListStatus(product, b)));
		listenToShareClicks(product);
	}

	private void listenToShareClicks(Product product) {
		// Each share click goes through debounceMapSingle to a share-URL request on the io
		// scheduler, and the result is handled on the main thread.
		disposables.add(shareClicks
				.lift(DebounceMapSingle.debounceMapSingle(
						ignored -> urlService.getProductShareUrl(product.getId()).subscribeOn(Schedulers.io())))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(s -> {
					mixpanel.trackUserEvent("singleoffer.share.click");

					// appendQueryParameter encodes each value and adds it after any query the
					// share URL already has.
					s = Uri.parse(s).buildUpon()
							.appendQueryParameter("utm_source", "mj_mj_android")
							.appendQueryParameter("utm_medium", "mail")
							.appendQueryParameter("utm_campaign", "product")
							.build()
							.toString();

					getView().share(product, s);
				}, e -> {
					// Once an error reaches this subscriber, the subscription ends, so later share
					// clicks for this product are not handled.
					toaster.informUserOfRequestError(e);
					Utils.logThrowable(e, "Failed to fetch product share url");
				}));
	}

	private void updateShoppingListStatus(long id) {
		// has() runs on the io scheduler; the button is shown only after the answer arrives, so it
		// never appears with an unknown state.
		disposables.add(Single.fromCallable(() -> shoppingListHelper.has(id))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(b -> {
					isBookmarked = b;
					activity.setShoppingListStatus(b);
					activity.setShoppingListVisible(true);
				}));
	}

	private void updateStoreFavoriteStatus(Product product) {
		Store store = product.getStore();
		if (store == null) {
			return;
		}

		// The progress indicator stays on until isFavored answers.
		getView().setStoreFavoriteProgress(true);
		disposables.add(favoritesManager.isFavored(store)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(b -> {
					isStoreFavored = b;
					getView().setStoreFavoriteStatus(b);
					getView().setStoreFavoriteProgress(false);
				}));
	}

	private void toggleShoppingListStatus(Product product, boolean bookmarked) {
		// This guard stops a click from being handled twice. Example: if two subscriptions exist
		// and the state is false, the first flips it to true; the second still sees false != true
		// and returns.
		if (bookmarked != isBookmarked) {
			return;
		}

		// The flag flips before the write, so a quick second click toggles back from the new
		// state.
		final boolean nowBookmarked = !isBookmarked;

		isBookmarked = nowBookmarked;

		mixpanel.trackUserEvent("singleoffer.bookmark.click", "state", nowBookmarked ? "added" : "removed");

		disposables.add(Single.fromCallable(() -> {
			if (nowBookmarked) {
				shoppingListHelper.insert(product);
			} else {
				shoppingListHelper.delete(product);
			}

			return nowBookmarked;
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(b -> {
					// The activity's indicator and toast follow the value returned after the write
					// has finished.
					activity.setShoppingListStatus(b);
					toaster.showShort(b ? R.string.shopping_list_toast_marked : R.string.shopping_list_toast_unmarked);
				}));
	}

    private void onStoreFavoriteChangeResult(Store store, boolean isStoreFavored, boolean success) {
        getView().setStoreFavoriteProgress(false);

        // On failure isStoreFavored stays unchanged, so the next click tries the same add or
        // remove again.
        if (!success) {
            toaster.showShort(R.string.fav_stores_network_failure);
            return;
        }

        this.isStoreFavored = isStoreFavored;

        getView().setStoreFavoriteStatus(isStoreFavored);
        toaster.showShort(isStoreFavored ? R.string.store_marked_favorite : R.string.store_unmarked_favorite);
    }

	/**
	 * Screen operations the presenter drives; it receives the view in attachView.
	 */
	public interface View {

		void setPresenter(ProductPresenter presenter);

		void setProduct(Product product);

		void share(Product product, String shareUrl);

		void setStoreFavoriteStatus(boolean isFavored);

		void setStoreFavoriteProgress(boolean inProgress);

		void launchUri(Uri uri);

		void launchStore(Store store, String source, RuntimeToggles runtimeToggles);

		void launchCompany(Company company);
	}

	/**
	 * Hooks into the hosting activity for tracking and for the shopping-list and share controls.
	 */
	public interface ActivityCallbacks {
		void trackClickout(Product product, Uri uri);

		void trackClick(Product product, String source);

		void setShoppingListStatus(boolean b);

		void setShoppingListVisible(boolean visible);

		void setShareVisible(boolean visible);
	}
}
