package com.brivitro.android.modules;

import com.brivitro.android.cim_geo.TimeAlarm;

import dagger.android.AndroidInjector;

public abstract class InjectorsModule_TimeAlarm {
    private InjectorsModule_TimeAlarm() {}

    /**
     * Registers the subcomponent builder as the Dagger AndroidInjector factory for TimeAlarm.
     */
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(TimeAlarmSubcomponent.Builder builder);

    public interface TimeAlarmSubcomponent extends AndroidInjector<TimeAlarm> {
        abstract class Builder extends AndroidInjector.Builder<TimeAlarm> {
        }
    }
}
