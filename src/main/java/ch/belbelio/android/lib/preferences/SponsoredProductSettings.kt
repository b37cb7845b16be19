/*
 * Injectable holder of a PreferenceHelper with no settings members.
 */
package ch.belbelio.android.lib.preferences

import ch.evtevex.common.persistence.preferences.PreferenceHelper
import javax.inject.Inject

class SponsoredProductSettings @Inject constructor(val preferences: PreferenceHelper)
