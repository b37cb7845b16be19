/*
 * Fills placeholders in tracking strings with values from a map. replacePlaceholders looks up
 * every regex match in replacements and falls back to the placeholder's non-blank default, then to
 * an empty string. Equality and hashing depend only on the map.
 */
package ch.evtevex.common.tracking.model

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

class TrackingPlaceholderReplacements(var replacements: Map<String, Any> = emptyMap()) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TrackingPlaceholderReplacements -> false
            replacements != other.replacements -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return replacements.hashCode()
    }

    /**
     * Input rejected by isNotNullOrBlank yields an empty string, never null.
     */
    fun replacePlaceholders(value: String?): String {
        return if (value.isNotNullOrBlank()) {
            var result: String = value!!
            PLACEHOLDER_REGEX.findAll(result)
                .map { regexMatchResult -> Placeholder(regexMatchResult) }
                .forEach { placeholder ->
                    // fall back to the placeholder's default value when no replacement is known
                    val replacement = replacements[placeholder.identifier]
                        ?: placeholder.defaultValue.takeIf { it.isNotNullOrBlank() }
                    // replace swaps every occurrence of the matched text, so a placeholder
                    // repeated in the input is filled everywhere by its first match; matches come
                    // from the original input only.
                    result = result.replace(placeholder.placeholder, replacement?.toString() ?: "")
                }
            result
        } else {
            ""
        }
    }

    override fun toString(): String {
        return "TrackingPlaceholderReplacements(replacements=$replacements)"
    }

    companion object {
        val EMPTY = TrackingPlaceholderReplacements()

        /**
         * Matches {identifier} or {identifier|key=default value}.
         */
        val PLACEHOLDER_REGEX = Regex("[{](\\w+)[\\|]?(?:\\w+[=]([a-zA-Z0-9_ ]+))?[}]")
    }
}
