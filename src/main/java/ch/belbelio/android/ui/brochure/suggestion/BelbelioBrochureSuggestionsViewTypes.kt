package ch.belbelio.android.ui.brochure.suggestion

/**
 * View types of the suggestions list; the ordinal is the view type.
 */
enum class BelbelioBrochureSuggestionsViewTypes {
    BROCHURE,
    BROCHURE_HEADER,
    EMPTY,
    LOADING,
    GENERIC_ERROR,
    INTERNET_ERROR,
}
