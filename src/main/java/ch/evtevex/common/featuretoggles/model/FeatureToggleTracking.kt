/*
 * Holds one tracking event's four optional text fields, compared by value through hand-written
 * equality.
 */
package ch.evtevex.common.featuretoggles.model

class FeatureToggleTracking(
    val category: String?,
    val action: String?,
    val label: String?,
    val value: String?
) {

    /**
     * Two instances are equal only when all four fields match; two nulls in the same field count
     * as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureToggleTracking) return false

        if (category != other.category) return false
        if (action != other.action) return false
        if (label != other.label) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Folds the fields in order with the usual multiplier of 31, counting null as 0, so instances
     * that compare equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = category?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeatureToggleTracking(category=$category, action=$action, label=$label, value=$value)"
    }
}
