/*
 * Holds one user profile event as an immutable request body; @Keep stops code shrinkers from
 * removing or renaming it.
 */
package ch.evtevex.common.lib.rest.retrofit.requests

import androidx.annotation.Keep

@Keep
data class BringUserProfileEventRequest(
        val userUuid: String,
        val companyId: Long,
        val company: String,
        val source: String,
        val brochureId: Long,
        val brochure: String,
        val visitorId: String,
        val variety: String,
        val gender: String,
        val ageRange: String
)
