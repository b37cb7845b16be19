/*
 * Copies each field of a new-user response one to one into a User. The authentication manager
 * reads the BRN and both tokens from it after sign-up.
 */
package ch.belbelio.android.security

import ch.belbelio.android.security.model.User
import ch.belbelio.android.security.rest.NewUserResponse

object NewUserResponseToUser : (NewUserResponse) -> User {

    override fun invoke(response: NewUserResponse): User {
        return User(
            brn = response.brn,
            country = response.country,
            language = response.language,
            accessToken = response.accessToken,
            refreshToken = response.refreshToken
        )
    }
}
