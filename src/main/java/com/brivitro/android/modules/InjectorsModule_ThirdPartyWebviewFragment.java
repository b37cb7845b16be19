package com.brivitro.android.modules;

import com.brivitro.android.webview.ThirdPartyWebviewFragment;

import dagger.android.AndroidInjector;

public abstract class InjectorsModule_ThirdPartyWebviewFragment {
    private InjectorsModule_ThirdPartyWebviewFragment() {}

    /**
     * Registers the subcomponent builder as the Dagger AndroidInjector factory, so
     * ThirdPartyWebviewFragment is injected through that subcomponent.
     */
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(ThirdPartyWebviewFragmentSubcomponent.Builder builder);

    public interface ThirdPartyWebviewFragmentSubcomponent extends AndroidInjector<ThirdPartyWebviewFragment> {
        abstract class Builder extends AndroidInjector.Builder<ThirdPartyWebviewFragment> {
        }
    }
}
