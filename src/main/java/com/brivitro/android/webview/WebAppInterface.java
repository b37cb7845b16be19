package com.brivitro.android.webview;

/**
 * Implementations receive page meta data, a flag for whether the web view handles navigation, and
 * requests to open manual search.
 */
public interface WebAppInterface {
    /**
     * @param metaData the new meta data
     */
    void setMetaData(String metaData);

    /**
     * @param shouldHandle if the webview should handle navigation
     */
    void setShouldHandleWebviewNavigation(boolean shouldHandle);

    /**
     * Opens the manual search
     */
    void startManualSearch();
}
