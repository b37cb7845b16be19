/*
 * Defines the closed set of dialogs the app can request, each as optional drawable, title and
 * message resource ids plus a duration. PendingDialogConsumer copies these values into a
 * BelbelioGenericDialogBuilder. Fixed kinds are singleton objects, and GenericDialog lets a caller
 * choose its own title and message.
 */
package ch.belbelio.android.base.dialog.genericdialog

import ch.belbelio.android.R

/**
 * A null drawable, title or message makes PendingDialogConsumer leave that builder field unset.
 * Duration is passed on as the builder's autoDismissAfter.
 */
sealed class BelbelioDialogType(
    val drawable: Int?,
    val title: Int?,
    val message: Int?,
    val duration: Int
) {
    /**
     * Defaults to the success drawable and a duration of 3, so a caller that gives only a title
     * and message gets a success-style dialog.
     */
    data class GenericDialog(
        val dialogDrawable: Int = R.drawable.belbelio_success,
        val dialogTitle: Int?,
        val dialogMessage: Int?,
        val autoDismissDialogAfter: Int = 3
    ) : BelbelioDialogType(dialogDrawable, dialogTitle, dialogMessage, autoDismissDialogAfter)

    object SmallError :
        BelbelioDialogType(
            drawable = R.drawable.belbelio_small_error,
            title = R.string.BELBELIO_MESSAGES_ERROR_SMALL_ERROR_TITEL,
            message = R.string.BELBELIO_MESSAGES_ERROR_SMALL_ERROR_COPY,
            duration = 3
        )

    object StandardError :
        BelbelioDialogType(
            drawable = R.drawable.belbelio_generic_error,
            title = R.string.BELBELIO_NOTIFICATION_PROFITALERROR_HEADLINE,
            message = R.string.BELBELIO_NOTIFICATION_PROFITALERROR_COPY,
            duration = 3
        )

    object StandardInternetError :
        BelbelioDialogType(
            drawable = R.drawable.belbelio_offline,
            title = R.string.BELBELIO_NOTIFICATION_OFFLINE_ONBOARDING_TITLE,
            message = R.string.BELBELIO_NOTIFICATION_OFFLINE_ONBOARDING_COPY,
            duration = 3
        )

    object StandardSuccess :
        BelbelioDialogType(
            drawable = R.drawable.belbelio_success,
            title = R.string.BELBELIO_ONBOARDING_LOCATION_SHARE_SUCCESS_HEADLINE,
            message = R.string.BELBELIO_ONBOARDING_LOCATION_SHARE_SUCCESS_COPY,
            duration = 3
        )

    /**
     * Has no drawable and no title, so only the waiting message reaches the builder.
     */
    object StandardProgress :
        BelbelioDialogType(
            drawable = null,
            title = null,
            message = R.string.BELBELIO_NOTIFICATION_WAITING_COPY,
            duration = 3
        )
}
