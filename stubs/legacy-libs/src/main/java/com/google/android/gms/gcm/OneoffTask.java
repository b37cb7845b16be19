// Stand-in for play-services-gcm's OneoffTask (the library is not served): only the members the
// older version calls. Written from its callers.
package com.google.android.gms.gcm;

public class OneoffTask extends Task {
    final long windowStart;
    final long windowEnd;

    OneoffTask(Builder builder) {
        super(builder);
        this.windowStart = builder.windowStart;
        this.windowEnd = builder.windowEnd;
    }

    @Override
    long delaySeconds() {
        return windowStart;
    }

    public static class Builder extends Task.Builder<Builder> {
        long windowStart;
        long windowEnd;

        /** Run between windowStart and windowEnd seconds from now. */
        public Builder setExecutionWindow(long windowStart, long windowEnd) {
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
            return this;
        }

        @Override
        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}
