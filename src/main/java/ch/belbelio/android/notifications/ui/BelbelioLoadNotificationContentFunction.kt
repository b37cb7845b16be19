package ch.belbelio.android.notifications.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class BelbelioLoadNotificationContentFunction(
    private val interactor: BelbelioNotificationInteractor,
) : Function<Boolean, Observable<BelbelioNotificationReducer>> {

    /**
     * Failures returned as NetworkResult become error reducers in map. Thrown errors become error
     * reducers in onErrorReturn.
     */
    override fun apply(
        shouldReloadNotifications: Boolean,
    ): Observable<BelbelioNotificationReducer> = interactor.notificationManager
        .fetchAllNotifications()
        .toObservable()
        .map(BelbelioLoadNotificationContentResultMapper(interactor))
        .onErrorReturn(BelbelioLoadNotificationContentErrorConsumer(interactor))
}
