/*
 * Binds OfferListActivity's inner OfferListTab to three views: its loading indicator, its
 * empty-list hint and its offer list. All three are nulled on unbind.
 */
package com.brivitro.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class OfferListActivity$OfferListTab_ViewBinding implements Unbinder {
  private OfferListActivity.OfferListTab target;

  @UiThread
  public OfferListActivity$OfferListTab_ViewBinding(OfferListActivity.OfferListTab target, View source) {
    this.target = target;

    // progressBar and hintNoOffers are only typed as ViewGroup, so any container under those ids
    // passes. The list itself must be a RecyclerView.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ViewGroup.class);
    target.hintNoOffers = Utils.findRequiredViewAsType(source, R.id.hint_no_offers, "field 'hintNoOffers'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.offers, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferListActivity.OfferListTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws instead of nulling the fields twice.
    this.target = null;

    target.progressBar = null;
    target.hintNoOffers = null;
    target.recyclerView = null;
  }
}
