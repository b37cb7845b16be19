/*
 * Shared path fragments. AppSettings.getRelativeSearchUrl replaces the placeholders in EAN_PATH
 * with URL-encoded values.
 */
package com.brivitro.android.misc;

public interface Constants {
    String PRODUCT_BROWSER_SEARCH_PATH = "/produkt-suche#!suche/";
    String EAN_PATH = "/product/psp?m=android#!product/__EAN__/EAN/DE/source=__SOURCE__";
    String SOURCE = "source";
    String PI = "pi";
}
