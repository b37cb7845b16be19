/*
 * Adds TimeAlarm to the class-keyed map of AndroidInjector factories by binding the builder of a
 * TimeAlarm subcomponent, which dagger.android uses to inject TimeAlarm instances.
 */
package com.brivitro.android.modules;

import com.brivitro.android.cim_geo.TimeAlarm;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_TimeAlarm.TimeAlarmSubcomponent.class)
public abstract class InjectorsModule_TimeAlarm {
    /**
     * Private constructor: Dagger only reads the module and never creates it.
     */
    private InjectorsModule_TimeAlarm() {}

    @Binds
    @IntoMap
    @ClassKey(TimeAlarm.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(TimeAlarmSubcomponent.Builder builder);

    @Subcomponent
    public interface TimeAlarmSubcomponent extends AndroidInjector<TimeAlarm> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TimeAlarm> {
        }
    }
}
