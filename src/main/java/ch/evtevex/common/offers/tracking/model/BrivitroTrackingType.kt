/*
 * Names the tracking event kinds; @Keep stops code shrinkers from removing or renaming the
 * constants.
 */
package ch.evtevex.common.offers.tracking.model

import androidx.annotation.Keep

@Keep
enum class BrivitroTrackingType {
    BROCHUREPAGE_DURATION,
    BROCHURE_IMPRESSION,
    BROCHURE_CLICK,
    BROCHUREPAGE_VIEW,
    BROCHUREPAGE_CLICKOUT,
    STORE_CLICK,
    STORE_DURATION
}
