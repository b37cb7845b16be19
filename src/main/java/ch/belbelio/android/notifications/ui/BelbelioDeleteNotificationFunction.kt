/*
 * Turns a swipe-delete request into a stream of reducers. The manager's delete call emits
 * NetworkResult values, and each one goes first to the result consumer for dialogs or tracking,
 * then to the mapper for a delete or restore reducer.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.notifications.model.BelbelioNotificationDelete
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class BelbelioDeleteNotificationFunction(
    private val interactor: BelbelioNotificationInteractor,
) : Function<BelbelioNotificationDelete, Observable<BelbelioNotificationReducer>> {
    override fun apply(
        deleteData: BelbelioNotificationDelete,
    ): Observable<BelbelioNotificationReducer> {
        // doOnNext runs before map, so the dialog or tracking call happens before the reducer
        // reaches the view.
        return interactor.notificationManager
            .deleteNotification(deleteData.notificationBrn)
            .doOnNext(BelbelioDeleteNotificationResultConsumer(interactor, deleteData))
            .map(BelbelioDeleteNotificationResultMapper(interactor, deleteData))
    }
}
