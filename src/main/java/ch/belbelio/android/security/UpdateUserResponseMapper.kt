/*
 * Returns the update response unchanged, so mapNetworkResponse keeps UpdateUserResponse as the
 * result type.
 */
package ch.belbelio.android.security

import ch.belbelio.android.security.rest.UpdateUserResponse

object UpdateUserResponseMapper : (UpdateUserResponse) -> UpdateUserResponse {

    override fun invoke(response: UpdateUserResponse): UpdateUserResponse {
        return response
    }
}
