/*
 * Downloads an image with Picasso and resizes it onto a background of the requested size.
 */
package ch.belbelio.android.push

import android.graphics.Bitmap

import ch.evtevex.bring.base.helpers.ImageUtil
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import com.squareup.picasso.Picasso

fun getImageFromUrl(
    picasso: Picasso,
    imageUrl: String,
    width: Int,
    height: Int,
    crashReporting: BringCrashReporting,
): Bitmap? {
    var bitmap: Bitmap
    try {
        // Picasso's get() blocks the calling thread until the image has loaded or failed.
        bitmap = picasso.load(imageUrl).get()
        bitmap = ImageUtil.resizeImageWithBackground(bitmap, width, height)
    } catch (e: Exception) {
        crashReporting.logAndReport(e, "CaughtExceptionInPicasso - silent error on inflating image from $imageUrl")
        // On any failure the error is reported and a blank bitmap of the same size is returned
        // instead, so callers always get a non-null bitmap.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
    return bitmap
}
