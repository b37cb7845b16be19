package com.brivitro.android.modules;

import com.brivitro.android.webview.ThirdPartyWebviewActivity;

import dagger.android.AndroidInjector;

public abstract class InjectorsModule_ThirdPartyWebviewActivity {
    private InjectorsModule_ThirdPartyWebviewActivity() {}

    /**
     * Registers the subcomponent builder as the Dagger AndroidInjector factory, so
     * ThirdPartyWebviewActivity is injected through that subcomponent.
     */
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(ThirdPartyWebviewActivitySubcomponent.Builder builder);

    public interface ThirdPartyWebviewActivitySubcomponent extends AndroidInjector<ThirdPartyWebviewActivity> {
        abstract class Builder extends AndroidInjector.Builder<ThirdPartyWebviewActivity> {
        }
    }
}
