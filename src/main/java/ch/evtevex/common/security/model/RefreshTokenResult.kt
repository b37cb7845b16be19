/*
 * Closed set of refresh outcomes. Only Success carries data, the new access and refresh tokens.
 * The three singleton objects carry nothing, so callers tell them apart by type alone.
 */
package ch.evtevex.common.security.model

sealed class RefreshTokenResult {
    data class Success(val newAccessToken: String, val newRefreshToken: String) : RefreshTokenResult()
    object ReceivedInvalidTokens : RefreshTokenResult()
    object FailedDueToOtherThanAuthorization : RefreshTokenResult()
    object InvalidRefreshToken : RefreshTokenResult()
}
