// Stand-in for play-services-gcm's PeriodicTask (the library is not served): only the members the
// older version calls. Written from its callers.
package com.google.android.gms.gcm;

public class PeriodicTask extends Task {
    final long period;
    final long flex;

    PeriodicTask(Builder builder) {
        super(builder);
        this.period = builder.period;
        this.flex = builder.flex;
    }

    @Override
    long delaySeconds() {
        return period;
    }

    public static class Builder extends Task.Builder<Builder> {
        long period;
        long flex;

        /** Seconds between two runs. */
        public Builder setPeriod(long period) {
            this.period = period;
            return this;
        }

        public Builder setFlex(long flex) {
            this.flex = flex;
            return this;
        }

        @Override
        public PeriodicTask build() {
            return new PeriodicTask(this);
        }
    }
}
