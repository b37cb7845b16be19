/*
 * Recent search suggestions provider that saves the queries the user typed under a fixed
 * authority.
 */
package com.brivitro.android.misc;

import android.content.SearchRecentSuggestionsProvider;

public final class SearchSuggestionsProvider extends SearchRecentSuggestionsProvider {
    /**
     * The authority must match the one the provider is registered with, or the suggestions cannot
     * be found.
     */
    public static final String AUTHORITY = "ch.belbelio.android.provider.SearchSuggestionsProvider";
    public static final int MODE = DATABASE_MODE_QUERIES;

    public SearchSuggestionsProvider() {
        // Must run in the constructor, because SearchRecentSuggestionsProvider needs to be set up
        // before its first query.
        setupSuggestions(AUTHORITY, MODE);
    }
}
