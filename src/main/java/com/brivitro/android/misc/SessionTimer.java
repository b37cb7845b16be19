package com.brivitro.android.misc;

/**
 * Measures how long something is shown. The start time is wall-clock milliseconds, so it can be
 * stored (saved state, intent extras) and restored later; 0 means the timer is not running.
 */
public class SessionTimer {

    private long startTime;

    public void restartTimer() {
        startTime = System.currentTimeMillis();
    }

    public void stopTimer() {
        startTime = 0;
    }

    public boolean isRunning() {
        return startTime != 0;
    }

    /**
     * Restores a start time returned by {@link #getStartTime()}; 0 leaves the timer stopped.
     */
    public void restoreTimer(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Milliseconds since the last restart, 0 while stopped.
     */
    public long getDurationMillis() {
        return isRunning() ? Math.max(0, System.currentTimeMillis() - startTime) : 0;
    }

    /**
     * Seconds since the last restart, 0 while stopped.
     */
    public Float getDuration() {
        return getDurationMillis() / 1000f;
    }
}
