/*
 * Handles product and ISBN scans by showing no buttons and, through getActionIntent, opening
 * ProductSummaryActivity with the scan's display text in the "PI" extra.
 */
package com.brivitro.android.scan;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.brivitro.android.R;
import com.brivitro.android.product_summary.ProductSummaryActivity;

public final class ProductResultHandler extends ResultHandler {
    /**
     * Empty, so getButtonCount returns 0 and getButtonText throws ArrayIndexOutOfBoundsException
     * for any index.
     */
    private static final int[] buttons = {};

    public ProductResultHandler(final Activity activity, final ParsedResult result, final Result rawResult) {
        super(activity, result, rawResult);
    }

    @Override
    public int getButtonCount() {
        return buttons.length;
    }

    @Override
    public int getButtonText(final int index) {
        return buttons[index];
    }

    @Override
    public void handleButtonPress(final int index) {

    }

    @Override
    public String getTrackingType() {
        return null;
    }

    @Override
    public int getDisplayTitle() {
        return R.string.result_product;
    }

    @Override
    public Intent getActionIntent() {
        final String scanResult = getResult().getDisplayResult();
        final Intent productDetailIntent = new Intent(getActivity(), ProductSummaryActivity.class);
        productDetailIntent.setAction("com.brivitro.android.PRODUCTSUMMARY");
        // Only "PI" varies per scan; "PINS" = "EAN" and "COUNTRY" = "DE" are sent for every scan,
        // including ISBN codes routed here.
        productDetailIntent.putExtra("PI", scanResult);
        productDetailIntent.putExtra("PINS", "EAN");
        productDetailIntent.putExtra("COUNTRY", "DE");
        // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing ProductSummaryActivity in
        // the task instead of stacking another copy on top.
        productDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return productDetailIntent;
    }
}
