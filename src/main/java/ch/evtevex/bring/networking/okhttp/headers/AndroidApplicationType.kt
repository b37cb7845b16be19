package ch.evtevex.bring.networking.okhttp.headers

/**
 * Which app sends the request; picks the API key, client and application headers and the
 * User-Agent name.
 */
enum class AndroidApplicationType {
    ANDROID,
    ANDROID_WEAR,
    ANDROID_BELBELIO,
}
