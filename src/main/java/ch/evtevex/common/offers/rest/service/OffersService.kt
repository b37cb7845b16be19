/*
 * Declares the offers queries made against one provider, plus Noop, an implementation that sends
 * no request. Most queries take the caller's optional location and zip code and return a
 * NetworkResult around an Optional, so a failed request is a value that differs from a missing
 * result. A few queries return bare values, so they can report problems only through the stream
 * itself. getRecommendedBrochures returns an Observable and so may emit more than once, unlike the
 * Single-based queries.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.CompanyList
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.model.Store
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.Optional

/**
 * Offers data for a single provider. The zip code parameters are an Optional, empty when no zip
 * code is known.
 */
interface OffersService {

    fun getProviderId(): String

    fun getBrochuresForStore(
        storeIdentifier: String,
        providerId: String,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<NetworkResult<Optional<BrochureList>>>

    /**
     * There is no NetworkResult wrapper here, so a failure can reach the subscriber only as an
     * error signal.
     */
    fun getBrochureForHeroBanner(
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>,
        brochureIdentifiers: List<String>
    ): Single<Optional<Brochure>>

    fun getBrochureForId(
        brochureIdentifier: String,
        providerId: String,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<NetworkResult<Optional<Brochure>>>

    fun getRecommendedBrochures(
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Observable<NetworkResult<Optional<BrochureList>>>

    /**
     * path is nullable here, unlike in the other path-based queries, and how null is treated is up
     * to the implementation.
     */
    fun getBrochuresForPath(
        path: String?,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<NetworkResult<Optional<BrochureList>>>

    /**
     * Returns the list directly, without NetworkResult or Optional.
     */
    fun getFavouriteBrochuresForPath(
        path: String,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<BrochureList>

    fun getCompaniesForPath(path: String, currentLocation: Optional<GeoLocation>, zipCode: Optional<String>): Single<NetworkResult<CompanyList>>

    @Throws(IOException::class)
    fun getBrochuresForBadgeIndicator(
        configuration: Optional<OffersConfiguration>,
        currentLocation: Optional<GeoLocation>,
        zipCodeProvider: Optional<String>
    ): Single<List<Brochure>>

    fun getStoreDetails(storeIdentifier: String, providerId: String): Single<NetworkResult<Optional<Store>>>

    /**
     * Performs no request. Every method returning a NetworkResult emits a GenericException
     * wrapping IllegalAccessError at once. The three methods returning bare values give
     * Single.never, which neither emits nor terminates, so a subscriber waits until it disposes.
     */
    object Noop : OffersService {
        override fun getProviderId(): String = ""
        override fun getBrochuresForStore(
            storeIdentifier: String,
            providerId: String,
            currentLocation: Optional<GeoLocation>,
            zipCode: Optional<String>
        ): Single<NetworkResult<Optional<BrochureList>>> {
            return Single.just(NetworkResult.Failure.GenericException(IllegalAccessError("Method not implemented")))
        }

        override fun getBrochureForHeroBanner(
            currentLocation: Optional<GeoLocation>,
            zipCode: Optional<String>,
            brochureIdentifiers: List<String>
        ): Single<Optional<Brochure>> {
            // Never emits, so operators that wait for every source, such as zip, never complete
            // when this is one of them.
            return Single.never()
        }

        override fun getBrochureForId(
            brochureIdentifier: String,
            providerId: String,
            currentLocation: Optional<GeoLocation>,
            zipCode: Optional<String>
        ): Single<NetworkResult<Optional<Brochure>>> {
            return Single.just(NetworkResult.Failure.GenericException(IllegalAccessError("Method not implemented")))
        }

        override fun getRecommendedBrochures(
            location: Optional<GeoLocation>,
            zipCode: Optional<String>
        ): Observable<NetworkResult<Optional<BrochureList>>> {
            // Observable.just emits this one failure and then completes.
            return Observable.just(NetworkResult.Failure.GenericException(IllegalAccessError("Method not implemented")))
        }

        override fun getBrochuresForPath(
            path: String?,
            location: Optional<GeoLocation>,
            zipCode: Optional<String>
        ): Single<NetworkResult<Optional<BrochureList>>> {
            return Single.just(NetworkResult.Failure.GenericException(IllegalAccessError("Method not implemented")))
        }

        override fun getFavouriteBrochuresForPath(
            path: String,
            currentLocation: Optional<GeoLocation>,
            zipCode: Optional<String>
        ): Single<BrochureList> {
            return Single.never()
        }

        override fun getCompaniesForPath(path: String, currentLocation: Optional<GeoLocation>, zipCode: Optional<String>): Single<NetworkResult<CompanyList>> {
            return Single.just(NetworkResult.Failure.GenericException(IllegalAccessError("Method not implemented")))
        }

        // Does not redeclare the @Throws, and it cannot throw, because it only returns
        // Single.never.
        override fun getBrochuresForBadgeIndicator(
            configuration: Optional<OffersConfiguration>,
            currentLocation: Optional<GeoLocation>,
            zipCodeProvider: Optional<String>
        ): Single<List<Brochure>> {
            return Single.never()
        }

        override fun getStoreDetails(storeIdentifier: String, providerId: String): Single<NetworkResult<Optional<Store>>> {
            return Single.just(NetworkResult.Failure.GenericException(IllegalAccessError("Method not implemented")))
        }
    }
}
