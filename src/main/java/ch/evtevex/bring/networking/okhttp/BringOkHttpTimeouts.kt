/*
 * Connect, read and write timeouts in seconds, each defaulting to 30.
 */
package ch.evtevex.bring.networking.okhttp

data class BringOkHttpTimeouts(
    val connectTimeout: Long = 30L,
    val readTimeout: Long = 30L,
    val writeTimeout: Long = 30L,
)
