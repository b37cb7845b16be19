/*
 * Makes the MarktjagdProvider content provider injectable through dagger-android. It declares a
 * subcomponent for the provider and binds its builder into the injector factory map under the
 * provider's class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.provider.MarktjagdProvider;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_MarktjagdProvider.MarktjagdProviderSubcomponent.class)
public abstract class InjectorsModule_MarktjagdProvider {
  private InjectorsModule_MarktjagdProvider() {}

  /**
   * Looked up when the provider asks to be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(MarktjagdProvider.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MarktjagdProviderSubcomponent.Builder builder);

  @Subcomponent
  public interface MarktjagdProviderSubcomponent extends AndroidInjector<MarktjagdProvider> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MarktjagdProvider> {}
  }
}
