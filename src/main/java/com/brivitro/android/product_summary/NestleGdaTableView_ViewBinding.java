/*
 * Binds NestleGdaTableView's twenty-six text cells and hooks its source link to onSourceClick. The
 * cells form three columns (per 100, per portion and percentage), each covering energy, fat,
 * saturated fat, carb, sugar, fibers, protein and salt, plus the per-100 and portion headers. The
 * constructor looks up every cell and installs a debounced click listener. unbind clears the
 * fields, detaches that listener and drops the stored link view.
 */
package com.brivitro.android.product_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class NestleGdaTableView_ViewBinding implements Unbinder {
  private NestleGdaTableView target;

  /**
   * The link view is kept only so that unbind can remove the listener installed on it; the cell
   * references live on the target instead.
   */
  private View gdaTableSourceLinkView;

  @UiThread
  public NestleGdaTableView_ViewBinding(NestleGdaTableView target) {
    // The table searches its own children, so its layout must be inflated first.
    this(target, target);
  }

  @UiThread
  public NestleGdaTableView_ViewBinding(final NestleGdaTableView target, View source) {
    this.target = target;

    View view;
    // Every lookup throws at the first missing or mistyped id, so a layout change that removes a
    // cell stops construction instead of leaving one field null.
    target.column100Header = Utils.findRequiredViewAsType(source, R.id.gda_table_100_header, "field 'column100Header'", TextView.class);
    target.portionHeader = Utils.findRequiredViewAsType(source, R.id.gda_table_portion_header, "field 'portionHeader'", TextView.class);
    target.column100Energy = Utils.findRequiredViewAsType(source, R.id.gda_table_100_energy, "field 'column100Energy'", TextView.class);
    target.column100Fat = Utils.findRequiredViewAsType(source, R.id.gda_table_100_fat, "field 'column100Fat'", TextView.class);
    target.column100SaturatedFat = Utils.findRequiredViewAsType(source, R.id.gda_table_100_saturated_fat, "field 'column100SaturatedFat'", TextView.class);
    target.column100Carb = Utils.findRequiredViewAsType(source, R.id.gda_table_100_carb, "field 'column100Carb'", TextView.class);
    target.column100Sugar = Utils.findRequiredViewAsType(source, R.id.gda_table_100_sugar, "field 'column100Sugar'", TextView.class);
    target.column100Fibers = Utils.findRequiredViewAsType(source, R.id.gda_table_100_fibers, "field 'column100Fibers'", TextView.class);
    target.column100Protein = Utils.findRequiredViewAsType(source, R.id.gda_table_100_protein, "field 'column100Protein'", TextView.class);
    target.column100Salt = Utils.findRequiredViewAsType(source, R.id.gda_table_100_salt, "field 'column100Salt'", TextView.class);
    target.portionEnergy = Utils.findRequiredViewAsType(source, R.id.gda_table_portion_energy, "field 'portionEnergy'", TextView.class);
    target.portionFat = Utils.findRequiredViewAsType(source, R.id.gda_table_portion_fat, "field 'portionFat'", TextView.class);
    target.portionSaturatedFat = Utils.findRequiredViewAsType(source, R.id.gda_table_portion_saturated_fat, "field 'portionSaturatedFat'", TextView.class);
    target.portionCarb = Utils.findRequiredViewAsType(source, R.id.gda_table_portion_carb, "field 'portionCarb'", TextView.class);
    target.portionSugar = Utils.findRequiredViewAsType(source, R.id.gda_table_portion_sugar, "field 'portionSugar'", TextView.class);
    target.portionFibers = Utils.findRequiredViewAsType(source, R.id.gda_table_portion_fibers, "field 'portionFibers'", TextView.class);
    target.portionProtein = Utils.findRequiredViewAsType(source, R.id.gda_table_portion_protein, "field 'portionProtein'", TextView.class);
    target.portionSalt = Utils.findRequiredViewAsType(source, R.id.gda_table_portion_salt, "field 'portionSalt'", TextView.class);
    target.percentageEnergy = Utils.findRequiredViewAsType(source, R.id.gda_table_percentage_energy, "field 'percentageEnergy'", TextView.class);
    target.percentageFat = Utils.findRequiredViewAsType(source, R.id.gda_table_percentage_fat, "field 'percentageFat'", TextView.class);
    target.percentageSaturatedFat = Utils.findRequiredViewAsType(source, R.id.gda_table_percentage_saturated_fat, "field 'percentageSaturatedFat'", TextView.class);
    target.percentageCarb = Utils.findRequiredViewAsType(source, R.id.gda_table_percentage_carb, "field 'percentageCarb'", TextView.class);
    target.percentageSugar = Utils.findRequiredViewAsType(source, R.id.gda_table_percentage_sugar, "field 'percentageSugar'", TextView.class);
    target.percentageFibers = Utils.findRequiredViewAsType(source, R.id.gda_table_percentage_fibers, "field 'percentageFibers'", TextView.class);
    target.percentageProtein = Utils.findRequiredViewAsType(source, R.id.gda_table_percentage_protein, "field 'percentageProtein'", TextView.class);
    target.percentageSalt = Utils.findRequiredViewAsType(source, R.id.gda_table_percentage_salt, "field 'percentageSalt'", TextView.class);
    // The description names the method rather than a field, so a missing gda_table_source_link
    // view reports onSourceClick as the binding that failed.
    view = Utils.findRequiredView(source, R.id.gda_table_source_link, "method 'onSourceClick'");
    gdaTableSourceLinkView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a quick double tap calls onSourceClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is a final parameter so the anonymous listener can capture it. The listener
        // therefore keeps a reference to the table until unbind removes it.
        target.onSourceClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NestleGdaTableView target = this.target;
    // A repeated unbind throws here, before the code below would dereference
    // gdaTableSourceLinkView, which is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.column100Header = null;
    target.portionHeader = null;
    target.column100Energy = null;
    target.column100Fat = null;
    target.column100SaturatedFat = null;
    target.column100Carb = null;
    target.column100Sugar = null;
    target.column100Fibers = null;
    target.column100Protein = null;
    target.column100Salt = null;
    target.portionEnergy = null;
    target.portionFat = null;
    target.portionSaturatedFat = null;
    target.portionCarb = null;
    target.portionSugar = null;
    target.portionFibers = null;
    target.portionProtein = null;
    target.portionSalt = null;
    target.percentageEnergy = null;
    target.percentageFat = null;
    target.percentageSaturatedFat = null;
    target.percentageCarb = null;
    target.percentageSugar = null;
    target.percentageFibers = null;
    target.percentageProtein = null;
    target.percentageSalt = null;

    // Removing the listener releases the table captured by the click handler. It has to happen
    // before the field is nulled, since afterwards there is no handle to the link view.
    gdaTableSourceLinkView.setOnClickListener(null);
    gdaTableSourceLinkView = null;
  }
}
