package ch.evtevex.bring.base.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens links with whatever app handles them (the browser, another app, or this app's own deep
 * link activity). A link nothing can handle throws ActivityNotFoundException to the caller.
 */
object OpenUrlHelper {

    /**
     * Does nothing for a null uri. With [openInForeground] the handler starts as a new task in
     * front of this app; otherwise it opens on top of the calling activity.
     */
    @JvmStatic
    fun openUri(context: Context, uri: Uri?, openInForeground: Boolean) {
        if (uri == null) return
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (openInForeground || context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        openUri(context, Uri.parse(url), false)
    }
}
