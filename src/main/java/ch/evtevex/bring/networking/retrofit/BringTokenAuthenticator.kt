/*
 * Narrows OkHttp's Authenticator to a distinct type and adds no members of its own.
 */
package ch.evtevex.bring.networking.retrofit

import okhttp3.Authenticator

interface BringTokenAuthenticator : Authenticator
