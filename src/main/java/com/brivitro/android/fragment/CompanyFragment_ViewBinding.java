/*
 * Binds CompanyFragment's view fields to views found by id under a root view, and clears them
 * again. The constructor looks up each field with Utils.findRequiredView or
 * findRequiredViewAsType. Both take the field name as a description, which is used in the error
 * raised when the id is missing or, for typed lookups, when the view has the wrong class. unbind
 * nulls every field so the fragment no longer holds the old views. It may run only once per
 * binding: a second call throws IllegalStateException because target is already null.
 */
package com.brivitro.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public final class CompanyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is how unbind detects a repeated call.
   */
  private CompanyFragment target;

  public CompanyFragment_ViewBinding(CompanyFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.companyQueryHint = Utils.findRequiredViewAsType(source, R.id.company_hint_query, "field 'companyQueryHint'", TextView.class);
    target.offersHeader = Utils.findRequiredViewAsType(source, R.id.header_offers, "field 'offersHeader'", TextView.class);
    target.offersButton = Utils.findRequiredViewAsType(source, R.id.button_all_offers, "field 'offersButton'", Button.class);
    // offersProgress, offersHint, storesProgress and storesHint are looked up as plain View, so no
    // class check is made for them.
    target.offersProgress = Utils.findRequiredView(source, R.id.progress_offers, "field 'offersProgress'");
    target.offersHint = Utils.findRequiredView(source, R.id.hint_no_offers, "field 'offersHint'");
    target.offers = Utils.findRequiredViewAsType(source, R.id.preview_offers_grid, "field 'offers'", RecyclerView.class);
    target.storesButton = Utils.findRequiredViewAsType(source, R.id.button_all_stores, "field 'storesButton'", Button.class);
    target.storesProgress = Utils.findRequiredView(source, R.id.progress_stores, "field 'storesProgress'");
    target.storesHint = Utils.findRequiredView(source, R.id.hint_no_stores, "field 'storesHint'");
    target.stores = Utils.findRequiredViewAsType(source, R.id.preview_stores_list, "field 'stores'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails on the null check above.
    this.target = null;

    target.container = null;
    target.companyQueryHint = null;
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
