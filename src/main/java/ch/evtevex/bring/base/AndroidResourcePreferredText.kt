package ch.evtevex.bring.base

import android.content.Context

import androidx.annotation.StringRes

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

/**
 * Represents a Text which can be displayed by Android.
 * [resId] is preferred over [text]. An empty string is returned
 * if neither a valid [resId] nor a non-blank [text] is set.
 */
data class AndroidResourcePreferredText(
        @StringRes val resId: Int? = null,
        val text: String? = null,
        val argument: String = "") : SafeText() {
    override fun getString(context: Context): String {
        return when (resId) {
            // Resource ids 0 and -1 count as unset, like null; then a blank or null text yields an
            // empty string.
            null, 0, -1 -> if (text.isNotNullOrBlank()) formatString(text!!, argument) else ""
            else -> context.getString(resId, argument)
        }
    }
}
