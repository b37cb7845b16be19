/*
 * Connects ScanHistoryView's five @BindView fields to views in the inflated layout and can later
 * clear them. The constructor looks up each view by id and throws if one is missing or has the
 * wrong type. unbind sets the fields to null and can run only once.
 */
package com.brivitro.android.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class ScanHistoryView_ViewBinding implements Unbinder {
  private ScanHistoryView target;

  public ScanHistoryView_ViewBinding(ScanHistoryView target) {
    // With a single argument, the target view is also where the views are looked up.
    this(target, target);
  }

  public ScanHistoryView_ViewBinding(ScanHistoryView target, View source) {
    this.target = target;

    target.migrationContainer = Utils.findRequiredView(source, R.id.scan_history_migration, "field 'migrationContainer'");
    target.migration = Utils.findRequiredViewAsType(source, R.id.migration_progress, "field 'migration'", TextView.class);
    target.emptyHistory = Utils.findRequiredView(source, R.id.empty_scan_history, "field 'emptyHistory'");
    target.historyContainer = Utils.findRequiredView(source, R.id.scan_history_container, "field 'historyContainer'");
    target.history = Utils.findRequiredViewAsType(source, R.id.scan_history, "field 'history'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanHistoryView target = this.target;
    // Clearing the target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.migrationContainer = null;
    target.migration = null;
    target.emptyHistory = null;
    target.historyContainer = null;
    target.history = null;
  }
}
