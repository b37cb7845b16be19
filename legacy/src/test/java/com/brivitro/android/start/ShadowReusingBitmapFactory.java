package com.brivitro.android.start;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowNativeBitmapFactory;

import java.io.InputStream;

/**
 * BitmapFactory on the Robolectric device: Robolectric's legacy graphics decode into a new bitmap
 * even when the options give one to reuse; a phone decodes into that bitmap, and Fresco takes any
 * other as a failed decode. So a decode with inBitmap ends in that bitmap, as on a phone. Native
 * graphics (the start command) keep Robolectric's native BitmapFactory, which does so itself.
 * Registered for every run in robolectric.properties.
 */
@Implements(value = BitmapFactory.class, shadowPicker = ShadowReusingBitmapFactory.Picker.class, isInAndroidSdk = false)
public class ShadowReusingBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        Bitmap decoded = ShadowBitmapFactory.decodeStream(is, outPadding, opts);
        if (decoded == null || opts == null || opts.inBitmap == null) {
            return decoded;
        }
        int width = decoded.getWidth();
        int height = decoded.getHeight();
        int[] pixels = new int[width * height];
        decoded.getPixels(pixels, 0, width, 0, 0, width, height);
        opts.inBitmap.reconfigure(width, height, decoded.getConfig());
        opts.inBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return opts.inBitmap;
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowReusingBitmapFactory.class, ShadowNativeBitmapFactory.class);
        }
    }
}
