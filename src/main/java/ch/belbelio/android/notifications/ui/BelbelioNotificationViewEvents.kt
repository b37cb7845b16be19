/*
 * Lists the user-action streams that the notifications screen exposes alongside its BringMviView
 * state rendering. Each PublishRelay passes a value only to observers subscribed at the time it is
 * emitted, so anything that reacts to these events must subscribe before the view starts emitting.
 */
package ch.belbelio.android.notifications.ui

import ch.evtevex.bring.base.mvi.BringMviView
import ch.belbelio.android.notifications.model.BelbelioNotificationClick
import ch.belbelio.android.notifications.model.BelbelioNotificationDelete
import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioNotificationViewEvents : BringMviView<BelbelioNotificationViewState> {
    val loadContents: PublishRelay<Boolean>
    val userInteractionWithNotification: PublishRelay<Unit>
    val dismissPushPermissionBanner: PublishRelay<Unit>
    val openSettings: PublishRelay<Unit>
    val openDeeplink: PublishRelay<BelbelioNotificationClick>
    val deleteNotification: PublishRelay<BelbelioNotificationDelete>
    val markNotificationAsRead: PublishRelay<String>
    val clearRestoreItemInfo: PublishRelay<Unit>
}
