package ch.evtevex.common.location;

import ch.evtevex.common.location.model.GeoLocation;

import io.reactivex.rxjava3.core.Single;

import java.util.Optional;

/**
 * Java interface, so implementors override the getters while Kotlin callers read them as
 * properties (currentDeviceLocation, offersLocation, userZipCode).
 */
public interface LocationManager {

	Single<Optional<GeoLocation>> getFallbackLocation(String userIdentifier);

	Optional<GeoLocation> getCurrentDeviceLocation();

	Optional<GeoLocation> getOffersLocation();

	Optional<String> getUserZipCode();
}
