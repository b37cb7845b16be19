package ch.evtevex.common.tracking.model

import kotlin.text.MatchResult

class Placeholder(regexMatchResult: MatchResult) {
    val placeholder: String
    val identifier: String
    val defaultValue: String?

    init {
        // The regex needs at least two capture groups, otherwise groupValues throws. An unmatched
        // optional group gives "" rather than null, so defaultValue is never null here and ""
        // means no default.
        val group0 = regexMatchResult.groupValues[0]
        val group1 = regexMatchResult.groupValues[1]
        val group2 = regexMatchResult.groupValues[2]
        placeholder = group0
        identifier = group1
        defaultValue = group2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Placeholder) return false

        if (placeholder != other.placeholder) return false
        if (identifier != other.identifier) return false
        if (defaultValue != other.defaultValue) return false

        return true
    }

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
