/*
 * Injectable ThirdPartySettings implementation that holds a PreferenceHelper and adds no members
 * of its own.
 */
package ch.belbelio.android.lib.preferences

import ch.evtevex.common.lib.preferences.ThirdPartySettings
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import javax.inject.Inject

class BelbelioFirebaseSettings @Inject constructor(val preferences: PreferenceHelper) : ThirdPartySettings
