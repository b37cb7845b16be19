package ch.evtevex.bring.utils.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.DisplayMetrics

//A string can be converted into a Bitmap in two steps:
//1. The String is converted into a ByteArray
//2. Use BitmapFactory to create a Bitmap from the ByteArray
fun createBitmapFromBase64(base64String: String?): Bitmap? {
    // Invalid padding or characters throw, so the URL-safe alphabet is tried next. If both fail,
    // the result is null.
    val imageBytes = base64String?.let { string ->
        return@let try {
            Base64.decode(string, Base64.DEFAULT)
        } catch (e1: Throwable) {
            try {
                Base64.decode(string, Base64.URL_SAFE)
            } catch (e2: Throwable) {
                null //could not decode with any mode
            }
        }
    }
    return imageBytes?.let {
        // Returns null when the bytes are not a decodable image.
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        return@let bitmap?.apply {
            // Marks the bitmap as 320 dpi so it is scaled relative to the screen density when
            // drawn.
            setDensity(DisplayMetrics.DENSITY_XHIGH)
        }
    }
}
