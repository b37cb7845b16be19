package ch.evtevex.bring.base.helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import kotlin.math.floor

/**
 * Entry point for callers that pass the bitmap as an argument.
 */
object ImageUtil {
  @JvmStatic
  fun resizeImageWithBackground(bitmap: Bitmap, width: Int, height: Int): Bitmap =
      bitmap.resizeImageWithBackground(width, height)
}

/**
 * Scales the bitmap to fit into [width] x [height] and centers it on a white background.
 * The bitmap is returned unchanged if [width] or [height] is not positive.
 */
fun Bitmap.resizeImageWithBackground(width: Int, height: Int): Bitmap {
  if (height <= 0 || width <= 0) {
    return this
  }
  val widthScale = width / this.width.toFloat()
  val heightScale = height / this.height.toFloat()
  var newWidth = floor(this.width * widthScale).toInt()
  // Both sides use widthScale on purpose: first fit the width, then fall back to the height if the
  // result is too tall.
  var newHeight = floor(this.height * widthScale).toInt()
  if (newWidth > width || newHeight > height) {
    // Example: 100x200 into 100x100 gives 100x200 with widthScale 1, so heightScale 0.5 yields
    // 50x100.
    newWidth = floor(this.width * heightScale).toInt()
    newHeight = floor(this.height * heightScale).toInt()
  }
  newWidth = newWidth.coerceAtLeast(1)
  newHeight = newHeight.coerceAtLeast(1)
  val resizedBitmap = Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
  val background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
  val c = Canvas(background)
  val p = Paint()
  p.color = Color.WHITE
  c.drawRect(RectF(Rect(0, 0, c.width, c.height)), p)
  // The fitted side starts at 0 and the other is centred; for example, 100x50 in 100x100 is drawn
  // at y 25.
  c.drawBitmap(resizedBitmap,
               (if (newWidth.toFloat() / newHeight >= width.toFloat() / height) 0 else (width - newWidth) / 2).toFloat(),
               (if (newWidth.toFloat() / newHeight < width.toFloat() / height) 0 else (height - newHeight) / 2).toFloat(),
               null)
  return background
}
