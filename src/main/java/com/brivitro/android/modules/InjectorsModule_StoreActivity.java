/*
 * Places StoreActivity's injector factory into the class-keyed AndroidInjector map. When a
 * StoreActivity is injected, Dagger finds this entry, creates a StoreActivitySubcomponent through
 * its Builder and injects that activity's members.
 */
package com.brivitro.android.modules;

import com.brivitro.android.store.StoreActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_StoreActivity.StoreActivitySubcomponent.class)
public abstract class InjectorsModule_StoreActivity {
  /**
   * The private constructor keeps the module non-instantiable.
   */
  private InjectorsModule_StoreActivity() {
  }

  /**
   * Binds the StoreActivity subcomponent builder as its injector factory under its class.
   */
  @Binds
  @IntoMap
  @ClassKey(StoreActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StoreActivitySubcomponent.Builder builder
  );

  /**
   * Because the subcomponent is a child of the graph that installs this module, it can use that
   * graph's bindings for the activity's fields.
   */
  @Subcomponent
  public interface StoreActivitySubcomponent extends AndroidInjector<StoreActivity> {

    /**
     * AndroidInjector.Builder seeds the subcomponent with the activity instance before it is
     * built.
     */
    @Subcomponent.Builder
    abstract class Builder extends
        AndroidInjector.Builder<StoreActivity> {
    }
  }
}
