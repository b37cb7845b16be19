/*
 * Marks handlers that DeepLinkDispatch registers under the internal prefix, which is the public
 * deeplink prefix plus an internal path.
 */
package ch.evtevex.common.deeplink.annotation

import com.airbnb.deeplinkdispatch.DeepLinkSpec
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@DeepLinkSpec(prefix = ["offerapp://deeplink.offerapp.example/internal"])
@Retention(AnnotationRetention.RUNTIME)
annotation class InternalDeeplink
