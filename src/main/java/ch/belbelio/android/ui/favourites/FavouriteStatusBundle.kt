/*
 * Reads the status stored under "favourite" by getChangePayload; null if absent.
 */
package ch.belbelio.android.ui.favourites

import android.os.Bundle

fun Bundle.readFavouriteStatus(): BelbelioCompanyFavouriteStatus? =
    getSerializable("favourite", BelbelioCompanyFavouriteStatus::class.java)
