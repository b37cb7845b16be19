package ch.evtevex.common.security;

import androidx.annotation.Nullable;

/**
 * Gives the secure API calls their access token and gets a new one when the backend rejects it.
 * Java interface, so implementors override getAccessToken() while Kotlin callers read
 * accessToken.
 */
public interface AuthenticationManager {

    /**
     * The stored access token, null when no user is logged in.
     */
    @Nullable
    String getAccessToken();

    void isUserUnlocked();

    void hasAndroidAccountBeenDeleted();

    /**
     * Drops the current access token and asks the backend for a new one with the refresh token;
     * null when that fails.
     */
    @Nullable
    String invalidateAndTryToGetNewAccessToken();
}
