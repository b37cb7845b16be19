/*
 * Registers ShoppingListActivity for Dagger Android injection. A subcomponent injects the
 * activity, and its builder is published as the factory for the class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.ShoppingListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_ShoppingListActivity.ShoppingListActivitySubcomponent.class)
public abstract class InjectorsModule_ShoppingListActivity {
  private InjectorsModule_ShoppingListActivity() {}

  /**
   * Binds the builder into the injector-factory map under the ShoppingListActivity key.
   * Dispatching injection looks up this entry, and a duplicate key would not compile.
   */
  @Binds
  @IntoMap
  @ClassKey(ShoppingListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ShoppingListActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ShoppingListActivitySubcomponent extends AndroidInjector<ShoppingListActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ShoppingListActivity> {}
  }
}
