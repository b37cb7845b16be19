package ch.evtevex.common.offers.ui

/**
 * View types of the hero banner list; the ordinals are the cells' view types.
 */
enum class HeroBannerTypes {
    GENERIC,
    BROCHURE
}
