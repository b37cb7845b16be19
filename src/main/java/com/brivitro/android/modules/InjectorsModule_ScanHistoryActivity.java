/*
 * Registers ScanHistoryActivity for Dagger Android injection. A subcomponent injects each activity
 * instance, and its builder is published as the factory for the class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.scan.ScanHistoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_ScanHistoryActivity.ScanHistoryActivitySubcomponent.class)
public abstract class InjectorsModule_ScanHistoryActivity {
  private InjectorsModule_ScanHistoryActivity() {}

  /**
   * Contributes the builder to the injector-factory map, keyed by ScanHistoryActivity. Dispatching
   * injection resolves that activity through this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(ScanHistoryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScanHistoryActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ScanHistoryActivitySubcomponent extends AndroidInjector<ScanHistoryActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ScanHistoryActivity> {}
  }
}
