/*
 * Copies the Slide's image, title and text view references from the inflated slide layout into the
 * Slide, looking each one up by id and failing if it is absent or of the wrong type. Unbinding
 * nulls all three fields and works only once.
 */
package com.brivitro.android.activity.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class MJOnboardingView$Slide_ViewBinding implements Unbinder {
  private MJOnboardingView.Slide target;

  public MJOnboardingView$Slide_ViewBinding(MJOnboardingView.Slide target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.slide_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.slide_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.slide_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    MJOnboardingView.Slide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind() fail the check above.
    this.target = null;

    target.image = null;
    target.title = null;
    target.text = null;
  }
}
