/*
 * Throwable for a failed token refresh; prefixes its message with "RefreshTokenFailure: " and
 * keeps an optional cause.
 */
package ch.evtevex.common.security.model

class RefreshTokenFailureException(message: String, e: Throwable?) : Throwable("RefreshTokenFailure: $message", e)
