/*
 * Maps the BrochureStoremap class to the builder of a subcomponent that injects one
 * BrochureStoremap instance each time it is created.
 */
package com.brivitro.android.modules;

import com.brivitro.android.next_brochure_view.BrochureStoremap;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_BrochureStoremap.BrochureStoremapSubcomponent.class)
public abstract class InjectorsModule_BrochureStoremap {
  private InjectorsModule_BrochureStoremap() {}

  /**
   * A subclass of BrochureStoremap does not match this key, since lookups use the instance's exact
   * runtime class, so such a subclass would need an entry of its own.
   */
  @Binds
  @IntoMap
  @ClassKey(BrochureStoremap.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BrochureStoremapSubcomponent.Builder builder);

  @Subcomponent
  public interface BrochureStoremapSubcomponent extends AndroidInjector<BrochureStoremap> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BrochureStoremap> {}
  }
}
