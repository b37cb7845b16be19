/*
 * Binds the builder of a ThirdPartyWebviewFragment subcomponent into the class-keyed map of
 * AndroidInjector factories, which dagger.android uses to find the injector for a
 * ThirdPartyWebviewFragment instance.
 */
package com.brivitro.android.modules;

import com.brivitro.android.webview.ThirdPartyWebviewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_ThirdPartyWebviewFragment.ThirdPartyWebviewFragmentSubcomponent.class)
public abstract class InjectorsModule_ThirdPartyWebviewFragment {
    private InjectorsModule_ThirdPartyWebviewFragment() {}

    @Binds
    @IntoMap
    @ClassKey(ThirdPartyWebviewFragment.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(ThirdPartyWebviewFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ThirdPartyWebviewFragmentSubcomponent extends AndroidInjector<ThirdPartyWebviewFragment> {
        /**
         * The empty Builder inherits seedInstance and build from AndroidInjector.Builder, and
         * Dagger implements it, so each injected fragment gets a fresh subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ThirdPartyWebviewFragment> {
        }
    }
}
