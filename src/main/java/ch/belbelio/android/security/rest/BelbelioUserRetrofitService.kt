/*
 * Declares two Retrofit calls: one posts a NewUserRequest as JSON to create a user and emits the
 * Response through a Single, the other sends a form-encoded token refresh.
 */
package ch.belbelio.android.security.rest

import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface BelbelioUserRetrofitService {

    @POST("v1/users/")
    @Headers(
        "Accept: */*",
        "Content-Type: application/json"
    )
    fun createNewUser(@Body createNewUserRequestBody: NewUserRequest): Single<Response<NewUserResponse>>

    /**
     * FormUrlEncoded sends the three fields as a form body instead of JSON, and returning a Call
     * lets the caller choose synchronous or queued execution.
     */
    @POST("v1/auth/token")
    @FormUrlEncoded
    fun refreshAccessTokenAsCall(
        @Field("grant_type") grant_type: String,
        @Field("refresh_token") refreshToken: String,
        @Field("access_token") accessToken: String
    ): Call<RefreshAccessTokenResponse>
}
