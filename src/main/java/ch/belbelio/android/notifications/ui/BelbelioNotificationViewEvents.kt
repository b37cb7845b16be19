package ch.belbelio.android.notifications.ui

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * PublishRelay only delivers to current subscribers, so events sent before subscription are lost.
 */
internal interface BelbelioNotificationViewEvents : BringMviView<BelbelioNotificationViewState> {
    val loadContents: PublishRelay<*>
    val userInteractionWithNotification: PublishRelay<*>
    val dismissPushPermissionBanner: PublishRelay<*>
    val openSettings: PublishRelay<*>
    val openDeeplink: PublishRelay<*>
    val deleteNotification: PublishRelay<*>
    val markNotificationAsRead: PublishRelay<*>
    val clearRestoreItemInfo: PublishRelay<*>
}
