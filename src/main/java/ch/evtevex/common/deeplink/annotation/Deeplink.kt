/*
 * Marks handlers that DeepLinkDispatch registers under the app's public deeplink prefix, kept at
 * runtime.
 */
package ch.evtevex.common.deeplink.annotation

import com.airbnb.deeplinkdispatch.DeepLinkSpec
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@DeepLinkSpec(prefix = ["offerapp://deeplink.offerapp.example"])
@Retention(AnnotationRetention.RUNTIME)
annotation class Deeplink
