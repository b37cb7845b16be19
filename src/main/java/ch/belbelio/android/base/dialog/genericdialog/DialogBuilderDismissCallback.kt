/*
 * Dismiss callback that clears the service's pending dialog, whichever dialog instance is passed
 * in.
 */
package ch.belbelio.android.base.dialog.genericdialog

class DialogBuilderDismissCallback(val service: BelbelioDialogService) : (BelbelioGenericDialog) -> Unit {
    override fun invoke(dialog: BelbelioGenericDialog) {
        service.pendingDialog = null
    }
}
