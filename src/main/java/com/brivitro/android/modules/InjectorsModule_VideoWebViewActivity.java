/*
 * Maps the VideoWebViewActivity class key to the builder of a matching subcomponent in
 * dagger.android's map of injector factories, which is how that activity gets its members
 * injected.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.VideoWebViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_VideoWebViewActivity.VideoWebViewActivitySubcomponent.class)
public abstract class InjectorsModule_VideoWebViewActivity {
    private InjectorsModule_VideoWebViewActivity() {}

    @Binds
    @IntoMap
    @ClassKey(VideoWebViewActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(VideoWebViewActivitySubcomponent.Builder builder);

    /**
     * Listing it in the module's subcomponents attribute attaches it to the component that
     * includes this module.
     */
    @Subcomponent
    public interface VideoWebViewActivitySubcomponent extends AndroidInjector<VideoWebViewActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VideoWebViewActivity> {
        }
    }
}
