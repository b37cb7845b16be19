/*
 * Lets dagger.android inject ThirdPartyWebviewActivity by binding the builder of a subcomponent
 * typed AndroidInjector<ThirdPartyWebviewActivity> into the map of injector factories, keyed by
 * the activity's class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.webview.ThirdPartyWebviewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_ThirdPartyWebviewActivity.ThirdPartyWebviewActivitySubcomponent.class)
public abstract class InjectorsModule_ThirdPartyWebviewActivity {
    private InjectorsModule_ThirdPartyWebviewActivity() {}

    /**
     * The map holds one factory per class key, so a second entry for the same class in one
     * component is a Dagger error.
     */
    @Binds
    @IntoMap
    @ClassKey(ThirdPartyWebviewActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(ThirdPartyWebviewActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface ThirdPartyWebviewActivitySubcomponent extends AndroidInjector<ThirdPartyWebviewActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ThirdPartyWebviewActivity> {
        }
    }
}
