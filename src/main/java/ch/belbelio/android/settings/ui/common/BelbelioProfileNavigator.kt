package ch.belbelio.android.settings.ui.common

import ch.belbelio.android.base.BelbelioBaseActivity

/**
 * Wraps the activity whose navigation controller and dialogs the profile screens use.
 */
class BelbelioProfileNavigator(
    val activity: BelbelioBaseActivity
)
