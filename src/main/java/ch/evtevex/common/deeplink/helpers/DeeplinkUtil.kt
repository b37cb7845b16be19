package ch.evtevex.common.deeplink.helpers

import android.net.Uri

// Rewrites an app deeplink to its internal form by prefixing the path with "/internal".
fun convertToInternalDeeplink(deeplink: Uri): Uri {
    // A null path or one already containing "/internal/" is returned unchanged; "/offers/5"
    // becomes "/internal/offers/5".
    if (deeplink.scheme?.startsWith("offerapp") == true && deeplink.path?.contains("/internal/") == false) {
        return deeplink.buildUpon()
            .path("/internal" + deeplink.path)
            .scheme("offerapp")
            .build()
    }
    return deeplink
}

fun convertToInternalDeeplink(possibleDeeplink: String): Uri {
    val deeplink = Uri.parse(possibleDeeplink)
    return convertToInternalDeeplink(deeplink)
}
