/*
 * Builds the reducer that removes the educational banner, reading both banner flags from the
 * notification manager after the consumer has written the interaction preference.
 */
package ch.belbelio.android.notifications.ui

import io.reactivex.rxjava3.functions.Function

internal class BelbelioUserInteractedWithNotificationMapper(
    private val interactor: BelbelioNotificationInteractor,
) : Function<Unit, BelbelioNotificationReducer> {

    override fun apply(t: Unit): BelbelioNotificationReducer = BelbelioRemoveEducationalBanner(
        interactor.notificationManager.showAdditionalPushPermissionBanner(),
        interactor.notificationManager.shouldShowEducationalBanner(),
    )
}
