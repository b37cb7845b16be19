/*
 * Subscribes to the stream of optional dialog types and shows each present one on the given
 * activity. An empty Optional does nothing. A present one is first logged to crash reporting with
 * the activity's class name. Its duration, drawable, title and message then go into a
 * BelbelioGenericDialogBuilder, whose dismiss callback clears the service's pending dialog.
 */
package ch.belbelio.android.base.dialog.genericdialog

import android.app.Activity
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class PendingDialogConsumer<T : Any>(
    val service: BelbelioDialogService,
    val activity: Activity
) : Consumer<T> {
    override fun accept(maybeDialogType: T) {
        // T is unconstrained, so an item that is not an Optional throws ClassCastException here.
        // The element type inside the Optional is not checked at runtime.
        val optionalDialogType = (maybeDialogType as Optional<BelbelioDialogType>)
        if (optionalDialogType.isPresent) {
            val dialogType = optionalDialogType.get()
            service.crashReporting.log(
                "Show dialog $dialogType called from activity ${activity.javaClass.simpleName}"
            )
            BelbelioGenericDialogBuilder(activity).apply {
                autoDismissAfter = dialogType.duration
                autoDismissCallback = DialogBuilderDismissCallback(service)
                // Null fields leave the builder's own defaults untouched; StandardProgress, for
                // example, sets only the message.
                dialogType.drawable?.let { imageDrawable = it }
                dialogType.title?.let { titleResId = it }
                dialogType.message?.let { contentId = it }
            }.show()
        }
    }
}
