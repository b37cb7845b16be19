/*
 * Factory for SessionTimer that needs no dependencies, so one shared factory instance serves every
 * caller.
 */
package com.brivitro.android.misc;

import dagger.internal.Factory;

public final class SessionTimer_Factory implements Factory<SessionTimer> {
  private static final SessionTimer_Factory INSTANCE = new SessionTimer_Factory();

  @Override
  public SessionTimer get() {
    // Each call returns a new SessionTimer, even though the factory itself is shared.
    return new SessionTimer();
  }

  public static SessionTimer_Factory create() {
    return INSTANCE;
  }

  public static SessionTimer newSessionTimer() {
    return new SessionTimer();
  }
}
