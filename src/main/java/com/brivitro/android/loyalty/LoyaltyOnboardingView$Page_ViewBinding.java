/*
 * Connects a LoyaltyOnboardingView.Page to the image, title and text views under a given root
 * view, and drops those references again on unbind.
 */
package com.brivitro.android.loyalty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class LoyaltyOnboardingView$Page_ViewBinding implements Unbinder {
  private LoyaltyOnboardingView.Page target;

  public LoyaltyOnboardingView$Page_ViewBinding(LoyaltyOnboardingView.Page target, View source) {
    this.target = target;

    // Each lookup throws when no view with that id exists under source or it has another type,
    // with the quoted field name in the message.
    target.image = Utils.findRequiredViewAsType(source, R.id.page_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    LoyaltyOnboardingView.Page target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.text = null;
  }
}
