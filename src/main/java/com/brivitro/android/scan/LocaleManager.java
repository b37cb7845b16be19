package com.brivitro.android.scan;

/**
 * Tells book search links (Google Books pages of one book) from other URLs.
 */
final class LocaleManager {
    private LocaleManager() {
    }

    static boolean isBookSearchUrl(String url) {
        return url != null && (url.startsWith("http://google.com/books") || url.startsWith("https://google.com/books")
                || url.startsWith("http://books.google.") || url.startsWith("https://books.google."));
    }
}
