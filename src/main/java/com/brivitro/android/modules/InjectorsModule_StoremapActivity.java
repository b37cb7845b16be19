package com.brivitro.android.modules;

import com.brivitro.android.storemap.StoremapActivity;

import dagger.android.AndroidInjector;

public abstract class InjectorsModule_StoremapActivity {
    private InjectorsModule_StoremapActivity() {}

    /**
     * Registers the subcomponent builder as the Dagger AndroidInjector factory for
     * StoremapActivity.
     */
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(StoremapActivitySubcomponent.Builder builder);

    public interface StoremapActivitySubcomponent extends AndroidInjector<StoremapActivity> {
        abstract class Builder extends AndroidInjector.Builder<StoremapActivity> {
        }
    }
}
