package ch.belbelio.android.ui.brochure.overview

/**
 * View types of the page overview grid; the ordinal is the view type.
 */
enum class BelbelioBrochureViewerType {
    BROCHURE_FIRST_PAGE,
    BROCHURE_OTHER_PAGES,
    BROCHURE_LAST_PAGE,
    LOADING,
    GENERIC_ERROR,
    INTERNET_ERROR,
}
