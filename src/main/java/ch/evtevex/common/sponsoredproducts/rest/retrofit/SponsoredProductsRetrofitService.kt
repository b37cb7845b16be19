/*
 * Declares Retrofit GET calls returning an RxJava Single that wraps the raw Response, so callers
 * can check status and headers; both send the same versioned Accept header.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit

import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface SponsoredProductsRetrofitService {

    @GET("v1/sponsoredproducts")
    @Headers("Accept: application/com.getbring.bring.ads.sponsoredproducts-v3+json")
    fun getAllSponsoredProducts(): io.reactivex.rxjava3.core.Single<Response<SponsoredProductsResponse>>

    /**
     * The bare GET takes its address from the path argument, resolved against the Retrofit base
     * URL.
     */
    @GET
    @Headers("Accept: application/com.getbring.bring.ads.sponsoredproducts-v3+json")
    fun getSponsoredProductsForPath(@Url path: String): io.reactivex.rxjava3.core.Single<Response<SponsoredProductsResponse>>
}
