package com.brivitro.android.activity.startscreen;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

/**
 * The start screen's hero banner: a custom template ad with an image asset and a click-URL text
 * asset. A click is reported on the image asset; the SDK then calls the custom click listener,
 * which opens the click URL.
 */
class Ad {
    static final String ASSET_IMAGE = "image";
    static final String ASSET_CLICK_URL = "click_url";

    private final NativeCustomTemplateAd nativeAd;

    Ad(NativeCustomTemplateAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Nullable
    Drawable getAdImage() {
        NativeAd.Image image = nativeAd.getImage(ASSET_IMAGE);
        return image != null ? image.getDrawable() : null;
    }

    @Nullable
    Uri getAdClickUri() {
        CharSequence url = nativeAd.getText(ASSET_CLICK_URL);
        return TextUtils.isEmpty(url) ? null : Uri.parse(url.toString());
    }

    void performClick() {
        nativeAd.performClick(ASSET_IMAGE);
    }

    void recordImpression() {
        nativeAd.recordImpression();
    }
}
