package com.brivitro.android.start;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.nativecode.NativeBlurFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco's native box blur on the Robolectric device, which has no native code of the app (see
 * {@link ShadowSoLoader}): the blur leaves the bitmap as it is (the backend stand-in's images are
 * solid colours, which a blur leaves alike). Registered for every run in robolectric.properties.
 */
@Implements(NativeBlurFilter.class)
public class ShadowNativeBlurFilter {

    @Implementation
    protected static void nativeIterativeBoxBlur(Bitmap bitmap, int iterations, int blurRadius) {
        // no native filters on the host
    }
}
