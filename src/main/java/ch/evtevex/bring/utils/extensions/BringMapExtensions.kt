/*
 * Puts an entry into a LinkedHashMap only when its value is not null.
 */
package ch.evtevex.bring.utils.extensions

inline fun <K, V> LinkedHashMap<K, V>.addIfValueNotNull(pair: Pair<K, V?>) {
    pair.second?.also { notNullValue -> put(pair.first, notNullValue) }
}
