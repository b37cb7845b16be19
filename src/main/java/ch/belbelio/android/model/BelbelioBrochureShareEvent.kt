/*
 * Pairs a brochure with the ActivityResultLauncher that opens its share dialog.
 */
package ch.belbelio.android.model

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import ch.evtevex.common.offers.model.Brochure

data class BelbelioBrochureShareEvent(
    val brochure: Brochure,
    val shareDialogLauncher: ActivityResultLauncher<Intent>,
)
