/*
 * Forwards progress-dialog show and dismiss calls to the onboarding activity it wraps.
 */
package ch.belbelio.android.onboarding.ui

class BelbelioOnboardingDialogHandler(val activity: BelbelioOnboardingActivity) {
    fun dismissProgressDialog() {
        activity.dismissProgressDialog()
    }

    fun showProgressDialog() {
        activity.showProgressDialog()
    }
}
