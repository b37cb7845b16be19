/*
 * Binds the TabLayout with id tabs inside a TabView to its tabs field, and clears that field again
 * on unbind.
 */
package com.brivitro.android.activity.startscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class TabView_ViewBinding implements Unbinder {
  private TabView target;

  /**
   * With a single argument the TabView itself is the root searched for the tabs view.
   */
  @UiThread
  public TabView_ViewBinding(TabView target) {
    this(target, target);
  }

  @UiThread
  public TabView_ViewBinding(TabView target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabView target = this.target;
    // Unbinding a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
  }
}
