/*
 * Save step: sends one favourite-status update with value true for every company stored in
 * onboarding settings, collects all results, then picks one outcome. A network exception anywhere
 * wins over other failures and shows the internet-error dialog. Any other failure shows the
 * generic error dialog. Only when none fail does the onboarding state machine receive CONTINUE.
 * Every path emits one NoopReducer, and the progress dialog closes on completion.
 */
package ch.belbelio.android.onboarding.ui.favourites

import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.onboarding.OnboardingAction
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.core.Observable

internal class SaveFavouritesFunction(
    private val interactor: BelbelioFavouritesSelectionInteractor
) : io.reactivex.rxjava3.functions.Function<Boolean, Observable<Any>> {
    override fun apply(v: Boolean): Observable<Any> {
        // With no stored companies, toList yields an empty list, no failure matches, and the flow
        // goes straight to CONTINUE.
        return Observable.fromIterable(interactor.onboardingSettings.selectedCompanies)
            .flatMapSingle { company ->
                interactor.offersManager.updateFavouriteStatus(
                    company.companyIdentifier,
                    company.storeIdentifier,
                    company.providerId,
                    true
                )
            }
            .toList().flatMapObservable<Any> { results ->
                when {
                    results.any { it is NetworkResult.Failure.NetworkException } -> {
                        interactor.dialogHandler.activity.showAutoCancellableDialog(BelbelioDialogType.StandardInternetError)
                        Observable.just(NoopReducer)
                    }
                    results.any { it is NetworkResult.Failure } -> {
                        interactor.dialogHandler.activity.showAutoCancellableDialog(BelbelioDialogType.StandardError)
                        Observable.just(NoopReducer)
                    }
                    else -> {
                        interactor.onboardingFsm.performAction(OnboardingAction.CONTINUE)
                        Observable.just(NoopReducer)
                    }
                }
            }.doOnComplete { interactor.dialogHandler.dismissProgressDialog() }
    }
}
