/*
 * Marks an empty class as the DeepLinkDispatch module used by the deep link activity.
 */
package ch.belbelio.android.deeplink

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BelbelioDeepLinkModule
