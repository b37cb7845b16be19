/*
 * Chooses the reducer for a backend zip-code result and runs its side effects: dialogs and, on
 * success, advancing onboarding.
 */
package ch.belbelio.android.onboarding.ui.zipcode

import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.onboarding.OnboardingAction
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

class ZipCodeResultMapper(private val interactor: BelbelioZipCodeInteractor) : Function<NetworkResult<*>, BelbelioZipCodeReducer> {

    override fun apply(networkResult: NetworkResult<*>): BelbelioZipCodeReducer {
        // A network exception yields OfflineReducer with no dialog of its own.
        return when (networkResult) {
            is NetworkResult.Failure.NetworkException -> OfflineReducer
            is NetworkResult.Success<*> -> {
                // Dismissed before advancing onboarding; ZipCodeDismissConsumer dismisses it again
                // afterwards.
                interactor.dialogHandler.dismissProgressDialog()
                interactor.onboardingFsm.performAction(OnboardingAction.CONTINUE)
                NoopReducer
            }
            is NetworkResult.Failure.HttpError<*> -> {
                // 404: the backend doesn't know this zip code
                if (networkResult.code == 404) {
                    InvalidZipReducer
                } else {
                    // Any other status, e.g. 500, shows the generic error dialog and yields
                    // InitialViewReducer.
                    interactor.dialogHandler.activity.showAutoCancellableDialog(BelbelioDialogType.StandardError)
                    InitialViewReducer
                }
            }
            else -> {
                // Remaining result kinds show the same error dialog but return NoopReducer rather
                // than InitialViewReducer.
                interactor.dialogHandler.activity.showAutoCancellableDialog(BelbelioDialogType.StandardError)
                NoopReducer
            }
        }
    }
}
