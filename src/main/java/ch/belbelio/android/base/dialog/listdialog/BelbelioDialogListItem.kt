package ch.belbelio.android.base.dialog.listdialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * List item of a BelbelioDialogList with an optional leading icon and an optional text resource.
 */
@Parcelize
data class BelbelioDialogListItem(
    @DrawableRes
    val drawableId: Int?,
    @StringRes
    val text: Int?
) : Parcelable
