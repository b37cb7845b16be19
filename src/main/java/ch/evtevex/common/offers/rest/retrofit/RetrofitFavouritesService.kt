/*
 * Retrofit calls that list, add and delete a user's favourite companies for one provider, keyed by
 * the brn path segment and returning the raw Response in a Single.
 */
package ch.evtevex.common.offers.rest.retrofit

import ch.evtevex.common.offers.rest.retrofit.request.CompanyFavouriteRequest
import ch.evtevex.common.offers.rest.retrofit.response.FavouriteCompanyListResponse
import ch.evtevex.common.offers.rest.retrofit.response.FavouriteCompanyResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitFavouritesService {
	@Headers("Accept: application/json")
	@GET("v1/users/{brn}/favourites/{providerId}")
	fun getFavouriteCompanies(@Path("brn") brn: String?, @Path("providerId") providerId: String): Single<Response<FavouriteCompanyListResponse>>

	/**
	 * The request body is nullable, and unlike the list call no Accept header is set here.
	 */
	@POST("v1/users/{brn}/favourites/{providerId}")
	fun saveCompanyFavourite(@Path("brn") brn: String?, @Path("providerId") providerId: String, @Body companyFavouriteRequest: CompanyFavouriteRequest?): Single<Response<FavouriteCompanyResponse>>

	/**
	 * The favourite's own brn is the last path segment, and the response body is read as a plain
	 * String.
	 */
	@DELETE("v1/users/{brn}/favourites/{providerId}/{favouriteBrn}")
	fun deleteCompanyFavourite(@Path("brn") brn: String?, @Path("providerId") providerId: String, @Path("favouriteBrn") favouritePublicBrn: String): Single<Response<String>>
}
