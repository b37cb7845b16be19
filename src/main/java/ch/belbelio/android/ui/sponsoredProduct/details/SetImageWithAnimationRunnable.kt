/*
 * Loads url into the view through Picasso, fitted to the view's size, and fades the view to full
 * opacity over duration milliseconds.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import android.widget.ImageView

import com.squareup.picasso.Picasso

internal class SetImageWithAnimationRunnable(
    private val duration: Long,
    private val view: ImageView,
    private val picasso: Picasso,
    private val url: String
) : Runnable {

    override fun run() {
        picasso.load(url).fit().into(view)
        view.animate().alpha(1.0f).setDuration(duration)
    }
}
