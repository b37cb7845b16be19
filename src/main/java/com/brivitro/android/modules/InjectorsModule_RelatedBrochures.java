/*
 * Registers RelatedBrochures for Dagger Android injection. The builder of a subcomponent that
 * injects one instance is bound as the factory for that class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.next_brochure_view.RelatedBrochures;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_RelatedBrochures.RelatedBrochuresSubcomponent.class)
public abstract class InjectorsModule_RelatedBrochures {
  private InjectorsModule_RelatedBrochures() {}

  /**
   * Adds the builder to the multibound factory map, keyed by RelatedBrochures. A second entry with
   * the same key would be rejected as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(RelatedBrochures.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RelatedBrochuresSubcomponent.Builder builder);

  @Subcomponent
  public interface RelatedBrochuresSubcomponent extends AndroidInjector<RelatedBrochures> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RelatedBrochures> {}
  }
}
