package com.brivitro.android.modules;

import com.brivitro.android.activity.VideoWebViewActivity;

import dagger.android.AndroidInjector;

public abstract class InjectorsModule_VideoWebViewActivity {
    private InjectorsModule_VideoWebViewActivity() {}

    /**
     * Registers the subcomponent builder as the Dagger AndroidInjector factory for
     * VideoWebViewActivity injection.
     */
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(VideoWebViewActivitySubcomponent.Builder builder);

    public interface VideoWebViewActivitySubcomponent extends AndroidInjector<VideoWebViewActivity> {
        abstract class Builder extends AndroidInjector.Builder<VideoWebViewActivity> {
        }
    }
}
