/*
 * Drives the sponsored product details screen through RxJava streams. A trigger shows a progress
 * dialog, fetches the sponsored products, asks the deeplink service for one deeplink per product,
 * and emits both results as a Loaded state. Failed results send the user back with an error dialog
 * or message, and the progress dialog is dismissed when each inner load ends. The add-to-Bring and
 * open-detail streams open their link in the navigator's activity as a side effect, then emit a
 * log line. Most helper classes hold the interactor to reach its navigator and services.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinkGenerator
import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinkGeneratorService
import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinkRequest
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.bring.base.helpers.OpenUrlHelper
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.deeplink.helpers.convertToInternalDeeplink
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.rest.service.SponsoredProductService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional
import javax.inject.Inject

class BelbelioSponsoredProductDetailsInteractor @Inject constructor(
	val navigator: BelbelioOffersNavigator,
	val sponsoredProductService: SponsoredProductService,
	val deeplinkService: BelbelioDeeplinkGeneratorService
) {

	/**
	 * The progress dialog is shown once, when this stream is subscribed, but it is dismissed at
	 * the end of every inner load. The Boolean value is ignored. Because flatMap merges, a second
	 * trigger starts another load while the first is still running.
	 */
	fun loadData(trigger: Observable<Boolean>): Observable<BelbelioSponsoredProductDetailsReducer.Loaded> {
		return trigger
			.doOnSubscribe(ShowProgressConsumer(this))
			.flatMap(LoadDataFunction(this))
	}

	/**
	 * The link is opened in doOnNext before the map, so each emitted string means the open has
	 * already been attempted.
	 */
	fun addToBring(deeplinks: Observable<BelbelioDeeplinkGenerator>): Observable<String> {
		return deeplinks.doOnNext(AddToBringConsumer(this))
			.map(AddToBringLogMapper)
	}

	fun openDetail(urls: Observable<String>): Observable<String> {
		return urls.doOnNext(OpenDetailConsumer(this))
			.map(OpenDetailLogMapper)
	}

	private class ShowProgressConsumer(private val interactor: BelbelioSponsoredProductDetailsInteractor) : Consumer<Disposable> {
		override fun accept(it: Disposable) {
			interactor.navigator.activity.showProgressDialog()
		}
	}

	private class LoadDataFunction(private val interactor: BelbelioSponsoredProductDetailsInteractor) : Function<Boolean, ObservableSource<BelbelioSponsoredProductDetailsReducer.Loaded>> {
		/**
		 * A failed NetworkResult is handled by NetworkResultErrorConsumer and then dropped by
		 * IsSuccessPredicate, so the inner stream completes without emitting. doFinally dismisses
		 * the progress dialog on completion, on error or on disposal.
		 */
		override fun apply(it: Boolean): ObservableSource<BelbelioSponsoredProductDetailsReducer.Loaded> = interactor.sponsoredProductService.getSponsoredProducts()
			.toObservable()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext(NetworkResultErrorConsumer(interactor))
			.filter(IsSuccessPredicate)
			.flatMap(SponsoredProductsToObservable(interactor))
			.doOnError(ErrorConsumer(interactor))
			.observeOn(AndroidSchedulers.mainThread())
			.doFinally(DismissProgressAction(interactor))
	}


	private class NetworkResultErrorConsumer(private val interactor: BelbelioSponsoredProductDetailsInteractor) : Consumer<NetworkResult<SponsoredProducts>> {
		override fun accept(result: NetworkResult<SponsoredProducts>) {
			// A network exception navigates up and shows the internet-error dialog. Any other
			// Failure shows the generic message and goes back. A Success passes through untouched.
			if (result is NetworkResult.Failure.NetworkException) {
				interactor.navigator
					.activity
					.run {
						navController.navigateUp()
						showAutoCancellableDialog(BelbelioDialogType.StandardInternetError)
					}
			} else if (result is NetworkResult.Failure) {
				interactor.navigator
					.showGenericErrorMessageAndNavigateToPreviousScreen()
			}
		}
	}


	private object IsSuccessPredicate : Predicate<NetworkResult<SponsoredProducts>> {
		override fun test(it: NetworkResult<SponsoredProducts>): Boolean = it is NetworkResult.Success
	}

	private class SponsoredProductsToObservable(private val interactor: BelbelioSponsoredProductDetailsInteractor) : Function<NetworkResult<SponsoredProducts>, ObservableSource<BelbelioSponsoredProductDetailsReducer.Loaded>> {
		override fun apply(result: NetworkResult<SponsoredProducts>): ObservableSource<BelbelioSponsoredProductDetailsReducer.Loaded> {
			// This cast depends on IsSuccessPredicate running earlier in the chain. Without that
			// filter, a Failure would throw a ClassCastException here.
			val data = (result as NetworkResult.Success).data
			// Builds one request per product, using itemId both as the request id and for the
			// placeholder. For example, three products make three requests in one loadDeeplink
			// call. A failed deeplink result does not fail the load: it becomes Optional.empty(),
			// so Loaded still carries the products.
			return data.sponsoredProducts
				.map { product -> BelbelioDeeplinkRequest(product.itemId, BelbelioDeeplinkRequest.PlaceholderRequest(product.itemId)) }
				.let(interactor.deeplinkService::loadDeeplink)
				.map { result -> (result as? NetworkResult.Success)?.let { deeplinks -> Optional.of(deeplinks.data) } ?: Optional.empty() }
				.map { deeplinks -> BelbelioSponsoredProductDetailsReducer.Loaded(data, deeplinks) }
				.toObservable()
		}
	}

	/**
	 * Catches errors thrown inside the chain, as opposed to Failure results. doOnError does not
	 * swallow the error, so it still reaches the subscriber after the generic message is shown.
	 */
	private class ErrorConsumer(private val interactor: BelbelioSponsoredProductDetailsInteractor) : Consumer<Throwable> {
		override fun accept(it: Throwable) {
			interactor.navigator.showGenericErrorMessageAndNavigateToPreviousScreen()
		}
	}

	private class DismissProgressAction(private val interactor: BelbelioSponsoredProductDetailsInteractor) : Action {
		override fun run() {
			interactor.navigator.dismissProgressDialog()
		}
	}

	private object AddToBringLogMapper : Function<BelbelioDeeplinkGenerator, String> {
		override fun apply(deeplink: BelbelioDeeplinkGenerator): String = "Add to bring deeplink called $deeplink"
	}

	private class AddToBringConsumer(private val interactor: BelbelioSponsoredProductDetailsInteractor) : Consumer<BelbelioDeeplinkGenerator> {
		override fun accept(deeplink: BelbelioDeeplinkGenerator) {
			// If opening the converted URI throws, the fallback depends on the scheme. With a
			// scheme, the user is sent to the Bring store listing through a market: intent, and to
			// the web store page if no app handles market. Without a scheme, a small error dialog
			// is shown.
			val uri = convertToInternalDeeplink(deeplink.url)
			val activity = interactor.navigator.activity
			try {
				OpenUrlHelper.openUri(activity, uri, false)
			} catch (ex: Exception) {
				if (uri.scheme.isNotNullOrBlank()) {
					// The link can't be handled here, so send the user to the Bring store listing
					val uriString = "market://details?id=ch.evtevex.bring"
					val rateIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
					try {
						activity.startActivity(rateIntent)
					} catch (anfe: ActivityNotFoundException) {
						activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ch.evtevex.bring")))
					}
				} else {
					activity.showAutoCancellableDialog(BelbelioDialogType.SmallError)
				}
			}
		}
	}

	private object OpenDetailLogMapper : Function<String, String> {
		override fun apply(url: String): String = "Open Detail deeplink called $url"
	}

	private class OpenDetailConsumer(private val interactor: BelbelioSponsoredProductDetailsInteractor) : Consumer<String> {
		override fun accept(url: String) {
			// The URL is converted to an internal deeplink before the navigator opens it, just as
			// in AddToBringConsumer.
			interactor.navigator.openDeeplink(convertToInternalDeeplink(url))
		}
	}
}
