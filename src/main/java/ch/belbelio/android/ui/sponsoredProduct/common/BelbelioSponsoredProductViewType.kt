package ch.belbelio.android.ui.sponsoredProduct.common

/**
 * View types of the sponsored product lists; the ordinal is the view type the cells return
 * (product 0, flavour 1, tip 2).
 */
enum class BelbelioSponsoredProductViewType {
    PRODUCT,
    FLAVOR,
    TIP,
}
