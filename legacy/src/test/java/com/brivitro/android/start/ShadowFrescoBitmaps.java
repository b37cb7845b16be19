package com.brivitro.android.start;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.nativecode.Bitmaps;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco's native bitmap copy on the Robolectric device, which has no native code of the app (see
 * {@link ShadowSoLoader}): postprocessors copy the decoded image before they change it, here in
 * Java. Registered for every run in robolectric.properties.
 */
@Implements(Bitmaps.class)
public class ShadowFrescoBitmaps {

    @Implementation
    protected static void nativeCopyBitmap(Bitmap dest, int destStride, Bitmap src, int srcStride, int rows) {
        int width = src.getWidth();
        int[] pixels = new int[width * rows];
        src.getPixels(pixels, 0, width, 0, 0, width, rows);
        dest.setPixels(pixels, 0, width, 0, 0, width, rows);
    }
}
