/*
 * Makes BrochurestreamFragment injectable. Its class is the key, and the value is the builder of a
 * subcomponent that receives the fragment through seedInstance before build.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.startscreen.BrochurestreamFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_BrochurestreamFragment.BrochurestreamFragmentSubcomponent.class)
public abstract class InjectorsModule_BrochurestreamFragment {
  private InjectorsModule_BrochurestreamFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BrochurestreamFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BrochurestreamFragmentSubcomponent.Builder builder);

  /**
   * BrochurestreamTabFragment is a separate class and is not covered by this subcomponent; it has
   * its own entry in InjectorsModule.
   */
  @Subcomponent
  public interface BrochurestreamFragmentSubcomponent extends AndroidInjector<BrochurestreamFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BrochurestreamFragment> {}
  }
}
