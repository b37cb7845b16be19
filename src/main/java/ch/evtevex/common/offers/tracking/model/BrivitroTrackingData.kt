/*
 * Moshi-serialisable record of one tracking event. Optional fields stay null unless the event type
 * needs them. createdAt and trackUuid are filled at construction and serve as the open time and
 * the link id for duration events.
 */
package ch.evtevex.common.offers.tracking.model

import androidx.annotation.Keep
import ch.evtevex.common.location.model.GeoLocation
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import java.util.UUID

@JsonClass(generateAdapter = true)
@Keep
data class BrivitroTrackingData constructor(
	val type: BrivitroTrackingType,
	val objectId: Long,
	val brochurePage: Int? = null,
	val duration: Int? = null,
	val target: String? = null,
	val relatedTrackUuid: String? = null,
	val location: GeoLocation,
	val client: String,
	val userUuid: String,
	val createdAt: DateTime = DateTime.now(),
	val trackUuid: String = UUID.randomUUID().toString()
)
