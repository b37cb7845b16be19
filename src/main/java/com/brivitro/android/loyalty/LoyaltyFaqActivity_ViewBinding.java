/*
 * Looks up the FAQ screen's entry container, terms button and progress view by resource id and
 * stores them in the activity's fields, then clears them on unbind. The one-argument form searches
 * the activity window's decor view, so the content view must already be set when it runs.
 */
package com.brivitro.android.loyalty;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class LoyaltyFaqActivity_ViewBinding implements Unbinder {
  private LoyaltyFaqActivity target;

  public LoyaltyFaqActivity_ViewBinding(LoyaltyFaqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoyaltyFaqActivity_ViewBinding(LoyaltyFaqActivity target, View source) {
    this.target = target;

    target.entries = Utils.findRequiredViewAsType(source, R.id.faq_entries, "field 'entries'", LinearLayout.class);
    target.showTos = Utils.findRequiredViewAsType(source, R.id.show_tos, "field 'showTos'", Button.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind() {
    LoyaltyFaqActivity target = this.target;
    // Unbind works once only: the target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entries = null;
    target.showTos = null;
    target.progress = null;
  }
}
