/*
 * Registers a Dagger subcomponent for StoremapActivity and puts its builder into the map of
 * AndroidInjector factories under the StoremapActivity class key, so dagger.android can find it
 * and inject an activity instance.
 */
package com.brivitro.android.modules;

import com.brivitro.android.storemap.StoremapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_StoremapActivity.StoremapActivitySubcomponent.class)
public abstract class InjectorsModule_StoremapActivity {
    /**
     * Private, so no outside class can subclass or instantiate the module.
     */
    private InjectorsModule_StoremapActivity() {}

    @Binds
    @IntoMap
    @ClassKey(StoremapActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(StoremapActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface StoremapActivitySubcomponent extends AndroidInjector<StoremapActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<StoremapActivity> {
        }
    }
}
