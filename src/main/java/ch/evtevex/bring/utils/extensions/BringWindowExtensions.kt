package ch.evtevex.bring.utils.extensions

import android.os.Build
import android.util.DisplayMetrics
import android.view.Window

/**
 * Width in pixels of the display the window is shown on.
 */
fun Window.getDisplayWidth(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowManager.currentWindowMetrics.bounds.width()
    } else {
        @Suppress("DEPRECATION")
        DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }.widthPixels
    }
