/*
 * Limited-ad-tracking flag plus the advertising id, which may be null.
 */
package ch.evtevex.common.tracking.advertising

data class AdvertisingSystemSettings(val limitedAdTrackingEnabled: Boolean, val advertisingId: String?)
