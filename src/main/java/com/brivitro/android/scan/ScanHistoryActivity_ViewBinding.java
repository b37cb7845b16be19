/*
 * ButterKnife binding that finds the StartscreenToolbar in the activity's view tree when
 * constructed and clears the field on unbind.
 */
package com.brivitro.android.scan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;
import com.brivitro.android.activity.startscreen.StartscreenToolbar;

public class ScanHistoryActivity_ViewBinding implements Unbinder {
  private ScanHistoryActivity target;

  public ScanHistoryActivity_ViewBinding(ScanHistoryActivity target) {
    // Searches the window's decor view, so the content view must already be set or the
    // required-view lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ScanHistoryActivity_ViewBinding(ScanHistoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.startscreen_toolbar, "field 'toolbar'", StartscreenToolbar.class);
  }

  @Override
  public void unbind() {
    ScanHistoryActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
