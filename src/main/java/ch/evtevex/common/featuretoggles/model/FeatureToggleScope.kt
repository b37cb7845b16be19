/*
 * Marks where an assignment came from. DEVELOPER_OVERWRITE is preferred over CLIENT when both are
 * read together.
 */
package ch.evtevex.common.featuretoggles.model

import androidx.annotation.Keep

@Keep
enum class FeatureToggleScope {
    CLIENT,
    DEVELOPER_OVERWRITE
}
