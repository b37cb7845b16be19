package ch.belbelio.android.settings.ui.common

import ch.belbelio.android.base.BelbelioBaseActivity

/**
 * Only wraps the activity and declares no other members.
 */
internal class BelbelioProfileNavigator(
    val activity: BelbelioBaseActivity
)
