/*
 * Runs the side effect for each delete result: a failure shows an error dialog on the navigator's
 * activity, and any other result records a NotificationSwipeDelete tracking event with the
 * notification's brn.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.notifications.model.BelbelioNotificationDelete
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer

internal class BelbelioDeleteNotificationResultConsumer(
    private val interactor: BelbelioNotificationInteractor,
    private val deleteData: BelbelioNotificationDelete,
) : Consumer<NetworkResult<Boolean>> {

    override fun accept(networkResult: NetworkResult<Boolean>) {
        // GenericException and HttpError share the standard error dialog, and only
        // NetworkException gets the internet error dialog. The else branch covers Success and any
        // other NetworkResult subtype, so tracking happens without a separate success check.
        when (networkResult) {
            is NetworkResult.Failure.GenericException ->
                interactor.navigator.activity.showAutoCancellableDialog(BelbelioDialogType.StandardError)

            is NetworkResult.Failure.NetworkException ->
                interactor.navigator.activity.showAutoCancellableDialog(BelbelioDialogType.StandardInternetError)

            is NetworkResult.Failure.HttpError<*> ->
                interactor.navigator.activity.showAutoCancellableDialog(BelbelioDialogType.StandardError)

            else -> interactor.trackingManager.behaviourTracker.trackNotificationId("NotificationSwipeDelete", deleteData.notificationBrn)
        }
    }
}
