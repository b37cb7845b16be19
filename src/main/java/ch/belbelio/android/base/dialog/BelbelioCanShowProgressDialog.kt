/*
 * Contract for components that can show a progress dialog and later dismiss it.
 */
package ch.belbelio.android.base.dialog

interface BelbelioCanShowProgressDialog {

    fun showProgressDialog()
    fun dismissProgressDialog()
}
