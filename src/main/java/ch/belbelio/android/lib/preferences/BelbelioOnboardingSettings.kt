package ch.belbelio.android.lib.preferences

import ch.belbelio.android.lib.model.BelbelioCompany
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject

class BelbelioOnboardingSettings @Inject constructor(val preferences: PreferenceHelper) {
    /**
     * Built once per instance and reused by every read.
     */
    val companyAdapter: JsonAdapter<List<BelbelioCompany>> =
        Moshi.Builder().buildWithBaseAdapters().adapter(Types.newParameterizedType(List::class.java, BelbelioCompany::class.java))

    /* this fetches the preference as string, but a list of BelbelioCompanies is expected;
     * missing or unparsable data yields an empty list */
    val selectedCompanies: List<BelbelioCompany>
        get() = preferences.preferences.getString("belbelio-user-onboarding-selected-companies-new", null)?.let {
            runCatching {
                // A JSON null makes fromJson return null; the !! then throws, and runCatching
                // turns that into an empty list too.
                companyAdapter.fromJson(it)!!
            }.getOrDefault(emptyList())
        }.orEmpty()
}
