// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner; not served by Maven Central): only the
// members the older version calls, written from its callers, over android.text.Html.
package net.nightwhistler.htmlspanner;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class HtmlSpanner {

    private boolean stripExtraWhiteSpace;

    public HtmlSpanner(Context context) {
    }

    /** Collapse runs of white space in the HTML text, as a browser does. */
    public void setStripExtraWhiteSpace(boolean stripExtraWhiteSpace) {
        this.stripExtraWhiteSpace = stripExtraWhiteSpace;
    }

    public Spannable fromHtml(String html) {
        String text = html != null ? html : "";
        if (stripExtraWhiteSpace) {
            text = text.replaceAll("\\s+", " ").trim();
        }
        SpannableStringBuilder spanned = new SpannableStringBuilder(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        // Html adds trailing line breaks after block elements; drop them.
        while (spanned.length() > 0 && spanned.charAt(spanned.length() - 1) == '\n') {
            spanned.delete(spanned.length() - 1, spanned.length());
        }
        return spanned;
    }
}
