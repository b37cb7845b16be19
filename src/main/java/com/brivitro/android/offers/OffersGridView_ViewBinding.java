/*
 * Looks up the three views of OffersGridView by id inside a source view and assigns them to its
 * fields; unbind sets them back to null. A missing id or a view of the wrong type fails during
 * construction, and the error names the field concerned.
 */
package com.brivitro.android.offers;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class OffersGridView_ViewBinding implements Unbinder {
  private OffersGridView target;

  @UiThread
  public OffersGridView_ViewBinding(OffersGridView target) {
    // Uses the target itself as the root to search.
    this(target, target);
  }

  @UiThread
  public OffersGridView_ViewBinding(OffersGridView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.offers, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.hintNoOffers = Utils.findRequiredViewAsType(source, R.id.hint_no_offers, "field 'hintNoOffers'", CardView.class);
  }

  @Override
  public void unbind() {
    OffersGridView target = this.target;
    // Unbinding is allowed only once, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.hintNoOffers = null;
  }
}
