/*
 * Helpers for nullable strings: a blank check, and number parsing that falls back to default
 * values.
 */
package ch.evtevex.bring.utils.extensions

val charactersToFilterForSearch = "\\p{InCombiningDiacriticalMarks}+".toRegex().let {
    listOf(
        '\u00AD', // soft hyphen
        '\u2011', // non-breaking hyphen
        '\n',
        '\u00A0' // non-breaking space
    )
}

fun String?.isNotNullOrBlank(): Boolean {
    return this?.isBlank() == false
}


/**
 * Null, empty or whitespace-only input gives the default. Any other text that is not a number
 * throws NumberFormatException.
 */
fun toIntOrDefault(default: Int, value: String?): Int {
    return if(value.isNullOrBlank()) default else value.toInt()
}

fun String?.toIntOrDefault(default: Int): Int = toIntOrDefault(default, this)

fun String.toLongIdOrDefault() = this.toLongOrNull() ?: -1L
