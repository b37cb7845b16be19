package ch.evtevex.bring.networking.okhttp.headers

/**
 * Supplies extra request headers; an empty map adds nothing.
 */
interface HeaderProvider {
    /**
     * @return Map where Key -> Header Name, Value -> Header Value
     */
    fun provideHeaders(): Map<String, String>
}
