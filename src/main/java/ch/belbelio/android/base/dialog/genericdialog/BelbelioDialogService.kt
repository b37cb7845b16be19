/*
 * Holds shared dialog state: the dialog type currently pending and a subject that publishes
 * optional dialog types to subscribers such as PendingDialogConsumer.
 */
package ch.belbelio.android.base.dialog.genericdialog

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BelbelioDialogService @Inject constructor(
    val crashReporting: BringCrashReporting
) {
    /**
     * Cleared back to null by DialogBuilderDismissCallback once a shown dialog is dismissed.
     */
    var pendingDialog: BelbelioDialogType? = null
    val pendingDialogStream = PublishSubject.create<Optional<BelbelioDialogType>>()
}
