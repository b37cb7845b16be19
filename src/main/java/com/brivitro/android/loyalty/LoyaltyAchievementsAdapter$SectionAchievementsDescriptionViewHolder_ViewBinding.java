/*
 * Binds the title and description text views of a section description holder and clears them on
 * unbind. Both lookups throw if the id is missing or the view is not a TextView. unbind throws
 * IllegalStateException on a second call, because target is nulled on the first.
 */
package com.brivitro.android.loyalty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class LoyaltyAchievementsAdapter$SectionAchievementsDescriptionViewHolder_ViewBinding implements Unbinder {
  private LoyaltyAchievementsAdapter.SectionAchievementsDescriptionViewHolder target;

  @UiThread
  public LoyaltyAchievementsAdapter$SectionAchievementsDescriptionViewHolder_ViewBinding(LoyaltyAchievementsAdapter.SectionAchievementsDescriptionViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltyAchievementsAdapter.SectionAchievementsDescriptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated call fail at the check above.
    this.target = null;

    target.title = null;
    target.description = null;
  }
}
