/*
 * Captures one regex match of a placeholder: the whole matched text, the identifier from group 1
 * and a default value from group 2, compared by value.
 */
package ch.evtevex.common.tracking.model

import kotlin.text.MatchResult

class Placeholder(regexMatchResult: MatchResult) {
    val placeholder: String
    val identifier: String
    val defaultValue: String?

    init {
        // The pattern must define at least two groups; otherwise groupValues[2] throws
        // IndexOutOfBoundsException.
        placeholder = regexMatchResult.groupValues[0]
        identifier = regexMatchResult.groupValues[1]
        defaultValue = regexMatchResult.groupValues[2]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Placeholder) return false

        if (placeholder != other.placeholder) return false
        if (identifier != other.identifier) return false
        if (defaultValue != other.defaultValue) return false

        return true
    }

    /**
     * Combines the same three fields as equals, so equal placeholders hash alike.
     */
    override fun hashCode(): Int {
        var result = placeholder.hashCode()
        result = 31 * result + identifier.hashCode()
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Placeholder(placeholder=$placeholder, identifier=$identifier, defaultValue=$defaultValue)"
    }
}
