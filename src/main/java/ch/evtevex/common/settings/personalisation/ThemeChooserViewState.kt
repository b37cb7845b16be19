package ch.evtevex.common.settings.personalisation

import android.os.Parcelable
import ch.evtevex.bring.base.model.AppTheme
import kotlinx.parcelize.Parcelize

sealed class ThemeChooserViewState(val theme: AppTheme) {

    /**
     * Only Initial is Parcelable; both states default to AppTheme.NIGHT (the dark theme).
     */
    @Parcelize
    data class Initial(val currentTheme: AppTheme = AppTheme.NIGHT) : Parcelable,
        ThemeChooserViewState(currentTheme)

    data class ChangedTheme(val currentTheme: AppTheme = AppTheme.NIGHT) :
        ThemeChooserViewState(currentTheme)
}
