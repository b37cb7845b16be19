/*
 * Binds the four view fields of OnboardingView.GdprSlide to children of a source view found by
 * resource id, and clears them again on unbind. Each lookup throws when the id is missing or has
 * the wrong type, and the quoted field name appears in the error. A binding works once: unbind
 * drops its target, so a second call throws.
 */
package com.brivitro.android.activity.onboarding;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;
import com.brivitro.android.widget.GDPRNoticeView;

public class OnboardingView$GdprSlide_ViewBinding implements Unbinder {
  private OnboardingView.GdprSlide target;

  /**
   * GdprSlide is itself a view holding its inflated layout, so the target doubles as the tree to
   * search.
   */
  public OnboardingView$GdprSlide_ViewBinding(OnboardingView.GdprSlide target) {
    this(target, target);
  }

  public OnboardingView$GdprSlide_ViewBinding(OnboardingView.GdprSlide target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.gdpr_slide_appbar, "field 'appbar'", AppBarLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.gdpr_header, "field 'header'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.gdpr_notice, "field 'notice'", GDPRNoticeView.class);
    // Bound as a plain View with no type check, since only its layout params and background are
    // used.
    target.content = Utils.findRequiredView(source, R.id.gdpr_content, "field 'content'");
  }

  @Override
  public void unbind() {
    OnboardingView.GdprSlide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.header = null;
    target.notice = null;
    target.content = null;
  }
}
