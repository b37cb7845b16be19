package com.brivitro.android.start;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SoLoader on the Robolectric device: the host has no native libraries of the app to index (and
 * Robolectric's ApplicationInfo has no nativeLibraryDir), so init finds no library sources and a
 * later SoLoader.loadLibrary falls back to System.loadLibrary, as SoLoader does off Android.
 * Registered for every run in robolectric.properties.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
        // no native library sources on the host
    }
}
