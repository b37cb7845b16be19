/*
 * Exposes a fixed set of methods to page scripts in a WebView and forwards each one to a
 * WebAppHandler, returning its answer for the three query methods. Only methods marked
 * @JavascriptInterface are reachable from script. Calls arrive on a WebView background thread
 * rather than the main thread, so handler methods must not touch views directly.
 */
package com.brivitro.android.webview;

import android.webkit.JavascriptInterface;

class JSInterface {
    private final WebAppHandler webAppHandler;

    public JSInterface(final WebAppHandler webAppHandler) {
        this.webAppHandler = webAppHandler;
    }

    @JavascriptInterface
    public void callManualSearch() {
        webAppHandler.startManualSearch();
    }

    @JavascriptInterface
    public void webViewShouldHandleBackButton(boolean shouldHandleNavigation) {
        webAppHandler.setShouldHandleWebviewNavigation(shouldHandleNavigation);
    }

    /**
     * Accepted but ignored, so a page calling it finds the method present and nothing happens; the
     * two methods below behave the same way.
     */
    @JavascriptInterface
    public void sendTimeForScan() {
        //do nothing
    }

    @JavascriptInterface
    public void sendTimeForUrl() {
        //do nothing
    }

    @JavascriptInterface
    public void shareShoppingList(String shareString) {
        //do nothing
    }

    @JavascriptInterface
    public void loadMetaData(String htmlTitle) {
        webAppHandler.setMetaData(htmlTitle);
    }

    @JavascriptInterface
    public void handleImpression(String pageUrl) {
        webAppHandler.handleImpression(pageUrl);
    }

    @JavascriptInterface
    public String getLocationJson() {
        return webAppHandler.getLocationJson();
    }

    @JavascriptInterface
    public boolean hasLocationPermission() {
        return webAppHandler.hasLocationPermission();
    }

    @JavascriptInterface
    public boolean hasLocationSource() {
        return webAppHandler.hasLocationSource();
    }

    @JavascriptInterface
    public void openAppSettings() {
        webAppHandler.openAppSettings();
    }

    @JavascriptInterface
    public void openLocationSettings() {
        webAppHandler.openLocationSettings();
    }
}
