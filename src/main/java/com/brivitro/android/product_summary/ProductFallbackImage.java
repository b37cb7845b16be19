package com.brivitro.android.product_summary;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;

import com.brivitro.android.R;

/**
 * Shown in place of a product image that is missing or failed to load: a plain area in the
 * fallback colour.
 */
public class ProductFallbackImage extends ColorDrawable {
    public ProductFallbackImage(Context context) {
        super(ContextCompat.getColor(context, R.color.product_fallback_image));
    }
}
