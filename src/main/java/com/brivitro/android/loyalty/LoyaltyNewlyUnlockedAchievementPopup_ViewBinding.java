/*
 * Looks up the popup's nine child views by id inside the popup and assigns them to its
 * package-visible fields, then clears them all on unbind. The lookups throw when an id is missing
 * or the view has the wrong type. The one-argument constructor uses the popup as both target and
 * search root, as ButterKnife.bind(this) does on a view. Unbind works once only; a second call
 * throws because the target has already been cleared.
 */
package com.brivitro.android.loyalty;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class LoyaltyNewlyUnlockedAchievementPopup_ViewBinding implements Unbinder {
  private LoyaltyNewlyUnlockedAchievementPopup target;

  public LoyaltyNewlyUnlockedAchievementPopup_ViewBinding(
      LoyaltyNewlyUnlockedAchievementPopup target) {
    // The popup searches its own children, which the constructor has just inflated.
    this(target, target);
  }

  public LoyaltyNewlyUnlockedAchievementPopup_ViewBinding(
      LoyaltyNewlyUnlockedAchievementPopup target, View source) {
    this.target = target;

    // Each of these ids must exist in the layout inflated before binding, or construction fails
    // here.
    target.dimOverlay = Utils.findRequiredView(source, R.id.dim_overlay, "field 'dimOverlay'");
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.reward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'reward'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.button = Utils.findRequiredView(source, R.id.button, "field 'button'");
  }

  @Override
  public void unbind() {
    LoyaltyNewlyUnlockedAchievementPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dimOverlay = null;
    target.header = null;
    target.close = null;
    target.image = null;
    target.reward = null;
    target.title = null;
    target.summary = null;
    target.progress = null;
    target.button = null;
  }
}
