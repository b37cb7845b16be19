package com.brivitro.android.start;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco's image pipeline on the Robolectric device: as {@link ShadowSoLoader} says, the host has
 * no native code, so the pipeline runs as with native code disabled (encoded images in Java
 * memory buffers, JPEGs transcoded in Java). A phone keeps the defaults (native memory chunks).
 * Registered for every run in robolectric.properties.
 */
@Implements(ImagePipelineExperiments.class)
public class ShadowImagePipelineExperiments {

    @Implementation
    protected boolean isNativeCodeDisabled() {
        return true;
    }
}
