/*
 * Binds the image, title, text and gradient fields of an OnboardingView.Slide to views inside that
 * slide's inflated layout, and nulls them on unbind. Lookups throw on a missing or mistyped id,
 * and a second unbind throws because the target is cleared first.
 */
package com.brivitro.android.activity.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class OnboardingView$Slide_ViewBinding implements Unbinder {
  private OnboardingView.Slide target;

  /**
   * Slide is not a view, so there is no one-argument form; the caller must pass the inflated slide
   * layout as source.
   */
  public OnboardingView$Slide_ViewBinding(OnboardingView.Slide target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.slide_image, "field 'image'", ImageView.class);
    target.foregroundImage = Utils.findRequiredViewAsType(source, R.id.foreground_image, "field 'foregroundImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.slide_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.slide_text, "field 'text'", TextView.class);
    target.gradient = Utils.findRequiredView(source, R.id.gradient, "field 'gradient'");
  }

  @Override
  public void unbind() {
    OnboardingView.Slide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above instead of nulling
    // twice.
    this.target = null;

    target.image = null;
    target.foregroundImage = null;
    target.title = null;
    target.text = null;
    target.gradient = null;
  }
}
