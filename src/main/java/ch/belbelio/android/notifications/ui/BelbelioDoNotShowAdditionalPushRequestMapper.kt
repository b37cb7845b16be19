/*
 * Builds the reducer that removes the additional push permission banner, reading both banner flags
 * from the notification manager after the consumer has written the dismissal.
 */
package ch.belbelio.android.notifications.ui

import io.reactivex.rxjava3.functions.Function

internal class BelbelioDoNotShowAdditionalPushRequestMapper(
    private val interactor: BelbelioNotificationInteractor,
) : Function<Unit, BelbelioNotificationReducer> {

    override fun apply(t: Unit): BelbelioNotificationReducer = BelbelioRemoveAdditionalPushPermissionBanner(
        interactor.notificationManager.showAdditionalPushPermissionBanner(),
        interactor.notificationManager.shouldShowEducationalBanner(),
    )
}
