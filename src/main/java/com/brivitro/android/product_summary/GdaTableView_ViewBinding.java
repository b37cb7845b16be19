/*
 * Connects a GDA table view to its twelve child views: two column headers, a source link, a
 * show-details view, and a percentage cell and a per-100 cell for each of energy, protein, carb
 * and fat. The constructor looks all of them up under the given root. unbind clears every one of
 * those fields, so the table no longer holds them.
 */
package com.brivitro.android.product_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class GdaTableView_ViewBinding implements Unbinder {
  private GdaTableView target;

  @UiThread
  public GdaTableView_ViewBinding(GdaTableView target) {
    // The table is its own search root, so its layout must be inflated before this constructor
    // runs.
    this(target, target);
  }

  @UiThread
  public GdaTableView_ViewBinding(GdaTableView target, View source) {
    this.target = target;

    // Each lookup throws at the first missing or mistyped id, naming the field, so a layout that
    // drops one cell stops construction instead of leaving a single field null.
    target.percentageHeader = Utils.findRequiredViewAsType(source, R.id.gda_table_percentage_header, "field 'percentageHeader'", TextView.class);
    target.column100Header = Utils.findRequiredViewAsType(source, R.id.gda_table_100_header, "field 'column100Header'", TextView.class);
    // sourceLink and showDetails are bound as plain Views; only the bindings typed as TextView
    // check the view's class.
    target.sourceLink = Utils.findRequiredView(source, R.id.gda_table_source_link, "field 'sourceLink'");
    target.showDetails = Utils.findRequiredView(source, R.id.gda_table_show_details, "field 'showDetails'");
    target.percentageEnergy = Utils.findRequiredViewAsType(source, R.id.gda_table_percentage_energy, "field 'percentageEnergy'", TextView.class);
    target.percentageProtein = Utils.findRequiredViewAsType(source, R.id.gda_table_percentage_protein, "field 'percentageProtein'", TextView.class);
    target.percentageCarb = Utils.findRequiredViewAsType(source, R.id.gda_table_percentage_carb, "field 'percentageCarb'", TextView.class);
    target.percentageFat = Utils.findRequiredViewAsType(source, R.id.gda_table_percentage_fat, "field 'percentageFat'", TextView.class);
    target.column100Energy = Utils.findRequiredViewAsType(source, R.id.gda_table_100_energy, "field 'column100Energy'", TextView.class);
    target.column100Protein = Utils.findRequiredViewAsType(source, R.id.gda_table_100_protein, "field 'column100Protein'", TextView.class);
    target.column100Carb = Utils.findRequiredViewAsType(source, R.id.gda_table_100_carb, "field 'column100Carb'", TextView.class);
    target.column100Fat = Utils.findRequiredViewAsType(source, R.id.gda_table_100_fat, "field 'column100Fat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GdaTableView target = this.target;
    // target is read and nulled before any field is touched, so calling unbind twice throws
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every bound field of the table is null, so table code that runs later must
    // not use them unless it binds again.
    target.percentageHeader = null;
    target.column100Header = null;
    target.sourceLink = null;
    target.showDetails = null;
    target.percentageEnergy = null;
    target.percentageProtein = null;
    target.percentageCarb = null;
    target.percentageFat = null;
    target.column100Energy = null;
    target.column100Protein = null;
    target.column100Carb = null;
    target.column100Fat = null;
  }
}
