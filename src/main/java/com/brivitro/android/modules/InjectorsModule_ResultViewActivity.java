/*
 * Registers ResultViewActivity for Dagger Android injection. A per-instance subcomponent injects
 * the activity, and its builder serves as the factory for the class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.webview.ResultViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_ResultViewActivity.ResultViewActivitySubcomponent.class)
public abstract class InjectorsModule_ResultViewActivity {
  private InjectorsModule_ResultViewActivity() {}

  /**
   * Binds the builder into the injector-factory map with ResultViewActivity as the key.
   * Dispatching injection looks up this entry for that activity.
   */
  @Binds
  @IntoMap
  @ClassKey(ResultViewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ResultViewActivitySubcomponent.Builder builder);

  /**
   * The Builder seeds one activity and builds the subcomponent that performs its injection.
   */
  @Subcomponent
  public interface ResultViewActivitySubcomponent extends AndroidInjector<ResultViewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ResultViewActivity> {}
  }
}
