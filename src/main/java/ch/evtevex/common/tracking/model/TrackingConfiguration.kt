/*
 * Groups the native, external and AppsFlyer trigger lists from a tracking configuration response
 * into one value object that is compared by content.
 */
package ch.evtevex.common.tracking.model

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse.TrackingTriggerResponse

class TrackingConfiguration(nativeTracking: List<TrackingTriggerResponse.NativeTrackingResponse>,
                            externalTracking: List<TrackingTriggerResponse.ExternalTrackingResponse>,
                            appsFlyerTracking: List<TrackingTriggerResponse.AppsFlyerTrackingResponse>) {
    val nativeTracking: List<TrackingTriggerResponse.NativeTrackingResponse>
    val externalTracking: List<TrackingTriggerResponse.ExternalTrackingResponse>
    val appsFlyerTracking: List<TrackingTriggerResponse.AppsFlyerTrackingResponse>

    /**
     * Gives a configuration with no triggers of any kind.
     */
    constructor() : this(emptyList(), emptyList(), emptyList())

    init {
        this.nativeTracking = nativeTracking
        this.externalTracking = externalTracking
        this.appsFlyerTracking = appsFlyerTracking
    }

    /**
     * Lists compare element by element and in order, so the same triggers in another order are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingConfiguration) return false

        if (nativeTracking != other.nativeTracking) return false
        if (externalTracking != other.externalTracking) return false
        return appsFlyerTracking == other.appsFlyerTracking
    }

    /**
     * Example: three empty lists each hash to 1, giving 31 * (31 * 1 + 1) + 1 = 993 for the no-arg
     * instance.
     */
    override fun hashCode(): Int {
        var result = nativeTracking.hashCode()
        result = 31 * result + externalTracking.hashCode()
        result = 31 * result + appsFlyerTracking.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrackingConfiguration(nativeTracking=$nativeTracking, externalTracking=$externalTracking, appsFlyerTracking=$appsFlyerTracking)"
    }
}
