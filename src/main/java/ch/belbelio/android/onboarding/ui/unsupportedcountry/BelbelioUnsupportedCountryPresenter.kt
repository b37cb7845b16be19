/*
 * Turns the unsupported-country screen's events into reducers. A submitted zip code is sent to the
 * backend with the user identifier while a progress dialog shows. The result picks the next
 * reducer, and may also advance onboarding or show an error dialog. The progress dialog is
 * dismissed after every result, and a reset event maps straight to InitialViewReducer. UI work
 * stays on the main thread, and the backend call starts on the io scheduler.
 */
package ch.belbelio.android.onboarding.ui.unsupportedcountry

import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.onboarding.OnboardingAction
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class BelbelioUnsupportedCountryPresenter @Inject constructor(
        private val interactor: BelbelioUnsupportedCountryInteractor,
        crashReporting: BringCrashReporting)
    : BringMviBasePresenter<BelbelioUnsupportedCountryViewEvents, BelbelioUnsupportedCountryViewState>(crashReporting) {

    /**
     * The screen starts in InitialViewState before any event arrives.
     */
    override fun getInitialValue(): BelbelioUnsupportedCountryViewState =
        BelbelioUnsupportedCountryViewState.InitialViewState

    /**
     * No intents here produce side effects without a reducer.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> = emptyList()

    override fun buildIntents(): List<Observable<out BelbelioUnsupportedCountryReducer>> {
        // The progress dialog is shown on the main thread before the switch to io, so that UI call
        // never runs on a background thread, and flatMap starts one backend call for each emitted
        // zip.
        return listOf(
                this.intent { it.checkZip }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { interactor.dialogHandler.showProgressDialog() }
                        .observeOn(Schedulers.io())
                        .flatMap { zipCode ->
                            interactor.loactionManager.updateOffersLocationOnBackend(interactor.userSettings.userIdentifier, zipCode)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map<BelbelioUnsupportedCountryReducer> { result ->
                                        when (result) {
                                            is NetworkResult.Failure.NetworkException -> OfflineReducer
                                            is NetworkResult.Success                  -> {
                                                // On success, the progress dialog is dismissed
                                                // before the onboarding state machine receives
                                                // CONTINUE.
                                                interactor.dialogHandler.dismissProgressDialog()
                                                interactor.onboardingFsm.performAction(OnboardingAction.CONTINUE)
                                                NoopReducer
                                            }
                                            is NetworkResult.Failure.HttpError<*>     -> {
                                                // A 404 maps to InvalidZipReducer with no dialog,
                                                // while any other HTTP code, for example 500, shows
                                                // the standard error dialog and emits
                                                // InitialViewReducer.
                                                return@map if (result.code == 404) {
                                                    InvalidZipReducer
                                                } else {
                                                    interactor.dialogHandler.activity.showAutoCancellableDialog(BelbelioDialogType.StandardError)
                                                    InitialViewReducer
                                                }
                                            }
                                            else                                      -> {
                                                // Results that match no branch above also show the
                                                // standard error dialog, but they emit NoopReducer.
                                                interactor.dialogHandler.activity.showAutoCancellableDialog(BelbelioDialogType.StandardError)
                                                NoopReducer
                                            }
                                        }
                                    }.toObservable()
                        }.observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { interactor.dialogHandler.dismissProgressDialog() },

                this.intent { it.resetView }
                        .map { InitialViewReducer })
    }
}
