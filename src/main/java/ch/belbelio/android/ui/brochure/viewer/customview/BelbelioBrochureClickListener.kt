/*
 * Receives brochure link-out taps and long presses, and supplies the initial link-out visibility.
 */
package ch.belbelio.android.ui.brochure.viewer.customview

interface BelbelioBrochureClickListener {
    fun onLinkOutClicked(clickOutUrl: String)
    val initialLinkOutStatus: Boolean
    fun onLongPressed()
}
