/*
 * Registers BrochurestreamTabFragment for Dagger Android injection. The builder of a subcomponent
 * that injects one fragment instance is bound as the factory for that class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.startscreen.BrochurestreamTabFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_OffersGridFragment.BrochurestreamTabFragmentSubcomponent.class)
public abstract class InjectorsModule_OffersGridFragment {
  private InjectorsModule_OffersGridFragment() {}

  /**
   * Adds the builder to the factory map under BrochurestreamTabFragment, the class this module
   * actually binds. Dispatching injection for that fragment resolves through this key, and a
   * duplicate key would fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(BrochurestreamTabFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BrochurestreamTabFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface BrochurestreamTabFragmentSubcomponent extends AndroidInjector<BrochurestreamTabFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BrochurestreamTabFragment> {}
  }
}
