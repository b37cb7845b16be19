/*
 * Binds a company row's logo, title and badge views into a CompaniesAdapter.ViewHolder and
 * releases them on unbind. Each lookup requires its id under source with the expected view type,
 * or construction throws.
 */
package com.brivitro.android.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;
import com.brivitro.android.widget.BadgeView;
import com.facebook.drawee.view.SimpleDraweeView;

public class CompaniesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; null once unbind has run.
   */
  private CompaniesAdapter.ViewHolder target;

  @UiThread
  public CompaniesAdapter$ViewHolder_ViewBinding(CompaniesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", SimpleDraweeView.class);
    target.companyTitle = Utils.findRequiredViewAsType(source, R.id.company_title, "field 'companyTitle'", TextView.class);
    target.companyBadge = Utils.findRequiredViewAsType(source, R.id.company_badge, "field 'companyBadge'", BadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompaniesAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed. Target is nulled below, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyLogo = null;
    target.companyTitle = null;
    target.companyBadge = null;
  }
}
