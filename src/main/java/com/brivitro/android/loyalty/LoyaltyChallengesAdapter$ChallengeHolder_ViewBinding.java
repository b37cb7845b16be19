/*
 * Binds a challenge row's eight view fields to the views inside its layout, and later releases
 * them. The constructor looks up each view by id in the given source view and fails if a view is
 * missing or has another type. unbind nulls every field and drops the holder reference, so it may
 * run only once after construction.
 */
package com.brivitro.android.loyalty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class LoyaltyChallengesAdapter$ChallengeHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private LoyaltyChallengesAdapter.ChallengeHolder target;

  public LoyaltyChallengesAdapter$ChallengeHolder_ViewBinding(
      LoyaltyChallengesAdapter.ChallengeHolder target, View source) {
    this.target = target;

    // The quoted field description only appears in the error raised when the id is absent from
    // source or the view found is of another class.
    target.logo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'logo'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.company_title, "field 'title'", TextView.class);
    target.remainingTime = Utils.findRequiredViewAsType(source, R.id.remaining_time, "field 'remainingTime'", TextView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star_1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star_2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star_3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star_4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star_5, "field 'star5'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoyaltyChallengesAdapter.ChallengeHolder target = this.target;
    // A second call finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
    target.remainingTime = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
  }
}
