package ch.evtevex.bring.base

import android.content.Context

import androidx.annotation.StringRes

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

/**
 * Represents a Text which can be easily localized by Android.
 * [text] is preferred over [resId].
 * [resId] is allowed to be null, in this case no Android specific localization
 * mechanism is invoked.
 */
data class StringPreferredText(
        val text: String? = null,
        @StringRes val resId: Int? = null,
        val argument: String = "") : SafeText() {
    override fun getString(context: Context): String {
        return when {
            // A non-blank text wins even when a valid resId is also set.
            text.isNotNullOrBlank() -> formatString(text!!, argument)
            // With no usable text or resId the result is an empty string, never null.
            resId != null && resId != 0 && resId != -1 -> //python inspired `if resId not in (None, 0, -1)`
                context.getString(resId, argument)
            else -> ""
        }
    }
}
