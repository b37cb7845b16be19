/*
 * Predicate passing only non-empty strings, so an empty linkout string is filtered out.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import io.reactivex.rxjava3.functions.Predicate

internal object ConfigureContentNonEmptyPredicate : Predicate<String> {
    override fun test(t: String) =
            t.isNotEmpty()
}
