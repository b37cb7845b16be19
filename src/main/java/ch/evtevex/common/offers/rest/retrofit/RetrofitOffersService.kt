/*
 * Retrofit calls for brochures, single stores and company lists. Fixed-path methods target the
 * offers, brochure and store endpoints, while the methods ending in ForPath take the path through
 * @Url, which Retrofit resolves against the configured base URL, and then add location and
 * image-width query parameters. Each call returns the raw Response wrapped in a Single.
 */
package ch.evtevex.common.offers.rest.retrofit

import ch.evtevex.common.offers.rest.retrofit.response.BrochureListResponse
import ch.evtevex.common.offers.rest.retrofit.response.BrochureResponse
import ch.evtevex.common.offers.rest.retrofit.response.CompanyListResponse
import ch.evtevex.common.offers.rest.retrofit.response.StoreResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface RetrofitOffersService {
	/**
	 * The brochureIdList produces one brochureId parameter per element, for example
	 * brochureId=a&brochureId=b, and null query values such as zipCode or iconWidth are left out
	 * of the URL.
	 */
	@Headers("Accept: application/json")
	@GET("v1/offers")
	fun getBrochuresForIds(@Query("lat") latitude: String,
						   @Query("long") longitude: String,
						   @Query("zipCode") zipCode: String?,
						   @Query("providerId") providerId: String,
						   @Query("imageWidth") iconWidth: Int?,
						   @Query("brochureId") brochureIdList: List<String>): Single<Response<BrochureListResponse>>

	/**
	 * If brochuresPath already carries a query string, Retrofit appends these parameters to it
	 * instead of replacing it.
	 */
	@Headers("Accept: application/json")
	@GET
	fun getBrochuresForPath(@Url brochuresPath: String,
							@Query("imageWidth") iconWidth: Int?,
							@Query("lat") latitude: String?,
							@Query("long") longitude: String?,
							@Query("zipCode") zipCode: String?): Single<Response<BrochureListResponse>>

	/**
	 * Every parameter is nullable, so any null one is omitted from the query, and this call sends
	 * no Accept header, unlike the others.
	 */
	@GET("v1/offers")
	fun getBrochuresForStoreId(@Query("providerId") providerId: String?,
							   @Query("imageWidth") iconWidth: Int?,
							   @Query("storeId") storeId: String?,
							   @Query("lat") latitude: String?,
							   @Query("long") longitude: String?,
							   @Query("zipCode") zipCode: String?): Single<Response<BrochureListResponse>>

	@Headers("Accept: application/json")
	@GET("v1/offers/brochures/{brochureId}")
	fun getBrochure(@Path("brochureId") brochureId: String,
					@Query("lat") latitude: String?,
					@Query("long") longitude: String?,
					@Query("zipCode") zipCode: String?,
					@Query("imageWidth") iconWidth: Int?,
					@Query("providerId") providerId: String?): Single<Response<BrochureResponse>>

	@Headers("Accept: application/json")
	@GET("v1/stores/{storeId}")
	fun getStore(@Path("storeId") storeId: String, @Query("providerId") providerId: String?): Single<Response<StoreResponse>>

	/**
	 * Query parameters come in a different order than in getBrochuresForPath, so positional
	 * arguments must follow this signature.
	 */
	@Headers("Accept: application/json")
	@GET
	fun getFavouriteBrochuresForPath(@Url favouriteBrochuresPath: String,
									 @Query("lat") latitude: String?,
									 @Query("long") longitude: String?,
									 @Query("zipCode") zipCode: String?,
									 @Query("imageWidth") iconWidth: Int?): Single<Response<BrochureListResponse>>

	@Headers("Accept: application/json")
	@GET
	fun getCompaniesListForPath(@Url companiesPath: String?,
								@Query("lat") latitude: String?,
								@Query("long") longitude: String?,
								@Query("zipCode") zipCode: String?,
								@Query("imageWidth") iconWidth: Int?): Single<Response<CompanyListResponse>>
}
