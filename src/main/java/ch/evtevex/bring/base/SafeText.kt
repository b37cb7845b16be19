package ch.evtevex.bring.base

import android.content.Context

/**
 * Base Class for representing a Text where a failing format falls back to the unformatted
 * text. No exception is thrown.
 */
abstract class SafeText {

  abstract fun getString(context: Context): String?

  companion object {
    @JvmStatic
    fun formatString(text: String, textArgument: String?): String {
      return try {
        // A broken pattern or mismatched argument returns the text unformatted instead of
        // throwing.
        String.format(text, textArgument)
      } catch (e: Throwable) {
        text
      }
    }
  }
}
