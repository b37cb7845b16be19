/*
 * Exposes the advertising settings, or an empty Optional when none are known.
 */
package ch.evtevex.common.tracking.advertising

import java.util.Optional

interface AdvertisingIdProvider {

	val advertisingSystemSettings: Optional<AdvertisingSystemSettings>

}
