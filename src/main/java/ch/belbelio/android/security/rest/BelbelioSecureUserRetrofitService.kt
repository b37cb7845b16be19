/*
 * Declares the Retrofit call that posts an UpdateUserRequest as JSON to v1/users/{brn}, with the
 * brn filling the path segment, and emits the raw Response once through an RxJava Single.
 */
package ch.belbelio.android.security.rest

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface BelbelioSecureUserRetrofitService {

    @POST("v1/users/{brn}")
    @Headers(
        "Accept: */*",
        "Content-Type: application/json"
    )
    /**
     * The Response wrapper lets callers read the status and headers themselves instead of
     * receiving only the parsed body.
     */
    fun updateUser(@Path("brn") brn: String, @Body updateUserRequestBody: UpdateUserRequest): Single<Response<UpdateUserResponse>>
}
