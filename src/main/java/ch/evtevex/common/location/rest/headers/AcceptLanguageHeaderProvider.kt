/*
 * Supplies the X-BRING-COUNTRY and Accept-Language request headers from the current language and
 * the location provider's country. The language and country are joined into a tag and parsed into
 * a Locale. If the parsed Locale lacks either part, or parsing throws, the device default Locale
 * is used instead. That Locale is then turned into a sanitized BCP 47 string by the private
 * extension below.
 */
package ch.evtevex.common.location.rest.headers

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.common.location.LanguageManager
import ch.evtevex.common.location.LocationProvider
import java.util.Locale
import javax.inject.Inject

class AcceptLanguageHeaderProvider @Inject constructor(
  private val locationManager: LocationProvider,
  private val languageManager: LanguageManager,
) : HeaderProvider {

  override fun provideHeaders(): Map<String, String> {
    val language: String = this.languageManager.getLanguage()
    // A null country becomes empty. The tag then ends in a dash, parses with no country, and falls
    // back to the default locale.
    val country: String = this.locationManager.getCountry().orEmpty()
    val tag = "$language-$country"
    // Falls back to the device locale if the tag lacks a language or a country or cannot be parsed
    val locale: Locale = try {
      val parsed = Locale.forLanguageTag(tag)
      if (parsed.language.isNotEmpty() && parsed.country.isNotEmpty()) {
        parsed
      } else {
        Locale.getDefault()
      }
    } catch (e: Throwable) {
      Locale.getDefault()
    }
    return buildMap<String, String>(2) {
      // Uppercasing with a fixed English locale avoids locale-specific case rules such as the
      // Turkish dotted and dotless i.
      put(X_BRING_COUNTRY_HEADER, country.uppercase(Locale.ENGLISH))
      put("Accept-Language", locale.toLanguageString())
    }
  }

  internal companion object {
    internal const val X_BRING_COUNTRY_HEADER: String = "X-BRING-COUNTRY"
  }

  private val ALPHA_NUM: Regex = "\\p{Alpha}{2,8}".toRegex()
  private val ALNUM_58: Regex = "\\p{Alnum}{5,8}".toRegex()
  private val DIGIT: Regex = "\\p{Digit}".toRegex()
  private val ALNUM_3: Regex = "\\p{Alnum}{3}".toRegex()
  private val ALPHA2_DIGIT3: Regex = "\\p{Alpha}{2}|\\p{Digit}{3}".toRegex()
  /**
   * A variant must be either 5 to 8 alphanumerics, or a digit followed by 3 alphanumerics, as in
   * "1901".
   */
  private val ALNUM58_DIGIT_ALPHANUM3: Regex = "$ALNUM_58|$DIGIT$ALNUM_3".toRegex()

  /* Returns the well-formed tag of the BCP 47 locale. */
  private fun Locale.toLanguageString(): String {
    var (sanitizedLanguage, sanitizedCountry, sanitizedVariant) = listOf(
        language,
        country,
        variant)
    // The legacy Norwegian Nynorsk form no_NO_NY is rewritten to nn-NO with no variant.
    if (sanitizedLanguage == "no" && sanitizedCountry == "NO" && sanitizedVariant == "NY") {
      sanitizedLanguage = "nn"
      sanitizedCountry = "NO"
      sanitizedVariant = ""
    }
    // A language that is not 2 to 8 letters is replaced by "und"; the old codes iw, in and ji are
    // mapped to their current forms.
    sanitizedLanguage = if (sanitizedLanguage.isNotEmpty() && ALPHA_NUM.matches(
            sanitizedLanguage)) {
      when (sanitizedLanguage) {
        "iw" -> "he" // Hebrew
        "in" -> "id" // Indonesian
        "ji" -> "yi" // Yiddish
        else -> sanitizedLanguage
      }
    } else {
      // BCP47 defined sanitizedLanguage: "und" Undetermined
      "und"
    }
    // The country is kept only if it is 2 letters or 3 digits; otherwise it is dropped from the
    // tag.
    sanitizedCountry = if (ALPHA2_DIGIT3.matches(sanitizedCountry)) {
      sanitizedCountry
    } else {
      ""
    }
    sanitizedVariant = if (ALNUM58_DIGIT_ALPHANUM3.matches(sanitizedVariant)) {
      sanitizedVariant
    } else {
      ""
    }
    // Empty parts are left out along with their dash. For example, language de with country CH
    // gives "de-CH", and an invalid country gives just "de".
    return StringBuilder(sanitizedLanguage).apply {
      if (sanitizedCountry.isNotEmpty()) {
        append('-').append(sanitizedCountry)
      }
      if (sanitizedVariant.isNotEmpty()) {
        append('-').append(sanitizedVariant)
      }
    }.toString()
  }
}
