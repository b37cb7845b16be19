/*
 * Turns a parsed tracking configuration of loose triggers and named trigger groups into a map from
 * trigger name to TrackingConfiguration. It also merges two configurations, either as raw
 * responses or as finished maps. toTrackingConfigurationsMap visits group triggers first and
 * top-level triggers second, passing each trigger name to addTriggerResponseToMap, which
 * concatenates lists for names it has already seen. The nested response classes are Moshi and
 * Parcelable data holders whose items are copied into the map unchanged. Both merge functions
 * place the second argument's entries ahead of the first's.
 */
package ch.evtevex.common.tracking.response

import android.os.Parcelable

import androidx.annotation.Keep

import ch.evtevex.common.tracking.model.TrackingConfiguration

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class TrackingConfigurationResponse(
    val triggers: List<TrackingTriggerResponse>? = emptyList(),
    val triggerGroups: List<TrackingTriggerGroupResponse>? = emptyList()
) : Parcelable {

    /**
     * Group triggers are processed before top-level triggers, so when a name appears in both, the
     * group's entries come first in each merged list.
     */
    fun toTrackingConfigurationsMap(): Map<String, TrackingConfiguration> {
        val trackingMap = mutableMapOf<String, TrackingConfiguration>()

        triggerGroups?.forEach { triggerGroupResponse ->
            triggerGroupResponse.triggers.forEach { triggerResponse ->
                addTriggerResponseToMap(trackingMap, triggerResponse, triggerResponse.trigger)
                // Every name in triggerList gets the same three lists as the main trigger. A null
                // main trigger is skipped, but its triggerList names are still added.
                triggerResponse.triggerList?.forEach { trigger ->
                    addTriggerResponseToMap(trackingMap, triggerResponse, trigger)
                }
            }
        }

        triggers?.forEach { triggerResponse ->
            addTriggerResponseToMap(trackingMap, triggerResponse, triggerResponse.trigger)
            triggerResponse.triggerList?.forEach { trigger ->
                addTriggerResponseToMap(trackingMap, triggerResponse, trigger)
            }
        }

        return trackingMap
    }

    // For an already known trigger, a list missing in the response keeps that list as it was.
    private fun addTriggerResponseToMap(trackingMap: MutableMap<String, TrackingConfiguration>, triggerResponse: TrackingTriggerResponse, trigger: String?) {
            // Null names are dropped without touching the map.
            if (trigger != null) {
                if (trackingMap.containsKey(trigger)) {
                    val trackingConfiguration = trackingMap[trigger]
                    // The !! cannot fail because containsKey was just checked and the map's values
                    // are non-null. For example, stored native [n1] plus response native [n2]
                    // gives [n1, n2], old entries first.
                    val mergedNativeTrackingList = triggerResponse.nativeTracking?.let { trackingConfiguration!!.nativeTracking + it } ?: trackingConfiguration!!.nativeTracking
                    val mergedAppsFlyerTrackingList = triggerResponse.appsFlyerTracking?.let { trackingConfiguration!!.appsFlyerTracking + it } ?: trackingConfiguration!!.appsFlyerTracking
                    val mergedExternalTrackingList = triggerResponse.externalTracking?.let { trackingConfiguration!!.externalTracking + it } ?: trackingConfiguration!!.externalTracking
                    trackingMap[trigger] = TrackingConfiguration(
                        nativeTracking = mergedNativeTrackingList,
                        externalTracking = mergedExternalTrackingList,
                        appsFlyerTracking = mergedAppsFlyerTrackingList,
                    )
                } else {
                    // On a name's first sighting, missing lists become empty lists, so later
                    // merges always have a list to append to.
                    trackingMap[trigger] = TrackingConfiguration(
                        nativeTracking = triggerResponse.nativeTracking.orEmpty(),
                        externalTracking = triggerResponse.externalTracking.orEmpty(),
                        appsFlyerTracking = triggerResponse.appsFlyerTracking.orEmpty(),
                    )
                }
        }
    }

    /**
     * One trigger entry: its lists apply to the trigger name and to every name in triggerList.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    @Parcelize
    data class TrackingTriggerResponse(
        val trigger: String?,
        val nativeTracking: List<NativeTrackingResponse>? = null,
        val externalTracking: List<ExternalTrackingResponse>? = null,
        val appsFlyerTracking: List<AppsFlyerTrackingResponse>? = null,
        val triggerList: List<String>? = null,
    ) : Parcelable {

        @JsonClass(generateAdapter = true)
        @Keep
        @Parcelize
        data class ExternalTrackingResponse(
            val trackerUrl: String
        ) : Parcelable

        @JsonClass(generateAdapter = true)
        @Keep
        @Parcelize
        data class NativeTrackingResponse(
            val category: String?,
            val action: String?,
            val label: String?,
            val value: String?
        ) : Parcelable

        @JsonClass(generateAdapter = true)
        @Keep
        @Parcelize
        data class AppsFlyerTrackingResponse(
            val eventName: String,
            val contentId: String?,
            val contentType: String?,
            val revenue: String?,
            val currency: String?,
            val quantity: String?
        ) : Parcelable
    }

    @JsonClass(generateAdapter = true)
    @Keep
    @Parcelize
    data class TrackingTriggerGroupResponse(
        val groupName: String,
        val triggers: List<TrackingTriggerResponse>
    ) : Parcelable

    companion object {

        /**
         * If either side is null, the other is returned as it is, and null comes back only when
         * both are null.
         */
        fun merge(first: TrackingConfigurationResponse?, second: TrackingConfigurationResponse?): TrackingConfigurationResponse? {
            return when {
                first == null -> second

                second == null -> first

                else -> {
                    // A null first.triggers yields null whatever second holds. An empty first list
                    // takes second's list even if that is null. Otherwise second goes before
                    // first, so first [A] and second [B] give [B, A].
                    val newTriggers = first.triggers?.let { firstTrackingTriggers ->
                        second.triggers.let { secondTrackingTriggers ->
                            when {
                                firstTrackingTriggers.isEmpty() -> secondTrackingTriggers
                                secondTrackingTriggers.isNullOrEmpty() -> firstTrackingTriggers
                                else -> secondTrackingTriggers + firstTrackingTriggers
                            }
                        }
                    }

                    // Trigger groups follow exactly the same rules as triggers above.
                    val newTriggerGroups = first.triggerGroups?.let { firstTrackingTriggerGroups ->
                        second.triggerGroups.let { secondTrackingTriggerGroups ->
                            when {
                                firstTrackingTriggerGroups.isEmpty() -> secondTrackingTriggerGroups
                                secondTrackingTriggerGroups.isNullOrEmpty() -> firstTrackingTriggerGroups
                                else -> secondTrackingTriggerGroups + firstTrackingTriggerGroups
                            }
                        }
                    }

                    // Only the list references are combined. The trigger entries inside them are
                    // reused, not rebuilt.
                    TrackingConfigurationResponse(
                        triggers = newTriggers,
                        triggerGroups = newTriggerGroups,
                    )
                }
            }
        }

        fun merge(
            first: Map<String, TrackingConfiguration>,
            second: Map<String, TrackingConfiguration>
        ): MutableMap<String, TrackingConfiguration> {
            // Working on a copy leaves the caller's first map unchanged.
            val trackingMap = first.toMutableMap()

            for (entry in second) {
                if (trackingMap.containsKey(entry.key)) {
                    val trackingConfiguration = trackingMap[entry.key]

                    // Here second's lists come before first's, the reverse of
                    // addTriggerResponseToMap. Second native [s] and first native [f] give [s, f].
                    val mergedNativeTrackingList = entry.value.nativeTracking + trackingConfiguration!!.nativeTracking
                    val mergedExternalTrackingList = entry.value.externalTracking + trackingConfiguration.externalTracking
                    val mergedAppsFlyerTrackingList = entry.value.appsFlyerTracking + trackingConfiguration.appsFlyerTracking

                    trackingMap[entry.key] = TrackingConfiguration(
                        nativeTracking = mergedNativeTrackingList,
                        externalTracking = mergedExternalTrackingList,
                        appsFlyerTracking = mergedAppsFlyerTrackingList,
                    )
                } else {
                    // Keys found only in second are taken over with their configuration unchanged.
                    trackingMap[entry.key] = entry.value
                }
            }

            return trackingMap
        }
    }
}
