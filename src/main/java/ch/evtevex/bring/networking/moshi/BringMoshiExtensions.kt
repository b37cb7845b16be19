/*
 * Adds the Kotlin reflection adapter last, so adapters added earlier take precedence, and then
 * builds Moshi.
 */
package ch.evtevex.bring.networking.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

public fun Moshi.Builder.buildWithBaseAdapters(): Moshi {
    add(KotlinJsonAdapterFactory())
    return build()
}
