/*
 * Connects FavoriteCompaniesView to its six child views by looking each one up by id: header card,
 * header and subheader text, scroll view, progress bar and grid. The one-argument constructor uses
 * the view itself as the place to search. unbind clears those references and throws if it is
 * called a second time.
 */
package com.brivitro.android.activity.onboarding;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class FavoriteCompaniesView_ViewBinding implements Unbinder {
  private FavoriteCompaniesView target;

  public FavoriteCompaniesView_ViewBinding(FavoriteCompaniesView target) {
    // The view is both the target and the root searched for child ids.
    this(target, target);
  }

  public FavoriteCompaniesView_ViewBinding(FavoriteCompaniesView target, View source) {
    this.target = target;

    // Each lookup is required and type-checked; the quoted field name identifies which binding
    // failed.
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.favorite_companies_header_container, "field 'headerContainer'", CardView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.favorite_companies_header, "field 'headerText'", TextView.class);
    target.subheaderText = Utils.findRequiredViewAsType(source, R.id.favorite_companies_subheader, "field 'subheaderText'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.companies, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavoriteCompaniesView target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerContainer = null;
    target.headerText = null;
    target.subheaderText = null;
    target.nestedScrollView = null;
    target.progressBar = null;
    target.recyclerView = null;
  }
}
