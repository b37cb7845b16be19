/*
 * Binds QueryFragment's nine view fields to views found by id under the given root, and unbind
 * clears them again. Each required lookup fails with a message naming the field if its id is
 * missing, and the typed lookups also check the view's class. unbind may run only once per
 * binding; a second call throws IllegalStateException because target is already null.
 */
package com.brivitro.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public final class QueryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on that null check to reject a second
   * call.
   */
  private QueryFragment target;

  public QueryFragment_ViewBinding(QueryFragment target, View source) {
    this.target = target;

    target.offersHeader = Utils.findRequiredViewAsType(source, R.id.header_offers, "field 'offersHeader'", TextView.class);
    target.offersButton = Utils.findRequiredViewAsType(source, R.id.button_all_offers, "field 'offersButton'", Button.class);
    // offersProgress is checked as a ProgressBar to match its field type, while storesProgress is
    // looked up as a plain View.
    target.offersProgress = Utils.findRequiredViewAsType(source, R.id.progress_offers, "field 'offersProgress'", ProgressBar.class);
    target.offersHint = Utils.findRequiredView(source, R.id.hint_no_offers, "field 'offersHint'");
    target.offers = Utils.findRequiredViewAsType(source, R.id.preview_offers_grid, "field 'offers'", RecyclerView.class);
    target.storesButton = Utils.findRequiredViewAsType(source, R.id.button_all_stores, "field 'storesButton'", Button.class);
    target.storesProgress = Utils.findRequiredView(source, R.id.progress_stores, "field 'storesProgress'");
    target.storesHint = Utils.findRequiredView(source, R.id.hint_no_stores, "field 'storesHint'");
    target.stores = Utils.findRequiredViewAsType(source, R.id.preview_stores_list, "field 'stores'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QueryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind is caught by the check above.
    this.target = null;

    target.offersHeader = null;
    target.offersButton = null;
    target.offersProgress = null;
    target.offersHint = null;
    target.offers = null;
    target.storesButton = null;
    target.storesProgress = null;
    target.storesHint = null;
    target.stores = null;
  }
}
