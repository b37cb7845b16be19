/*
 * Connects the OnboardingCompaniesView fields to the views in its inflated layout;
 * ButterKnife.bind on the view resolves to this class. The constructor looks up each required id
 * in the source view, checks its type and assigns the field. unbind sets every field back to null.
 */
package com.brivitro.android.activity.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class OnboardingCompaniesView_ViewBinding implements Unbinder {
  private OnboardingCompaniesView target;

  @UiThread
  public OnboardingCompaniesView_ViewBinding(OnboardingCompaniesView target) {
    // The view itself is the source, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public OnboardingCompaniesView_ViewBinding(OnboardingCompaniesView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, using the quoted
    // field name in the message.
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.favorite_companies_header_container, "field 'headerContainer'", CardView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.favorite_companies_header, "field 'headerText'", TextView.class);
    target.subheaderText = Utils.findRequiredViewAsType(source, R.id.favorite_companies_subheader, "field 'subheaderText'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.companies, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingCompaniesView target = this.target;
    // A second unbind throws, because the first one nulled target.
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
