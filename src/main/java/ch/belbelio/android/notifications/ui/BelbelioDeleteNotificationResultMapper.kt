/*
 * Maps each delete result to the reducer that updates the list, working alongside the side-effect
 * consumer in the delete function.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.notifications.model.BelbelioNotificationDelete
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

internal class BelbelioDeleteNotificationResultMapper(
    private val interactor: BelbelioNotificationInteractor,
    private val deleteData: BelbelioNotificationDelete,
) : Function<NetworkResult<Boolean>, BelbelioNotificationReducer> {

    /**
     * Only Success removes the item, carrying its brn and a fresh read of the push permission
     * banner flag. Every other result restores the row at deleteData.position, which puts the
     * swiped item back.
     */
    override fun apply(networkResult: NetworkResult<Boolean>): BelbelioNotificationReducer = when (networkResult) {
        is NetworkResult.Success ->
            BelbelioDeleteNotificationReducer(
                notificationBrn = deleteData.notificationBrn,
                showAdditionalPushPermissionBanner = interactor.notificationManager.showAdditionalPushPermissionBanner(),
            )

        else -> BelbelioNotificationRestoreListItemReducer(deleteData.position)
    }
}
