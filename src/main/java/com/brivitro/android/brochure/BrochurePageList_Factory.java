/*
 * Dagger factory for BrochurePageList, which needs no dependencies: its one shared instance builds
 * a new, empty list on every get call.
 */
package com.brivitro.android.brochure;

import dagger.internal.Factory;

public final class BrochurePageList_Factory implements Factory<BrochurePageList> {
  private static final BrochurePageList_Factory INSTANCE = new BrochurePageList_Factory();

  @Override
  public BrochurePageList get() {
    return new BrochurePageList();
  }

  public static BrochurePageList_Factory create() {
    return INSTANCE;
  }

  public static BrochurePageList newBrochurePageList() {
    return new BrochurePageList();
  }
}
