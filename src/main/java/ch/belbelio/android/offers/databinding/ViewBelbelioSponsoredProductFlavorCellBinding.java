package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Flavor cell references under a LinearLayout root; rlContent is typed LinearLayout, unlike the
 * RelativeLayout of the same name in the overview cell.
 */
public final class ViewBelbelioSponsoredProductFlavorCellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final TextView tvName;

  public ViewBelbelioSponsoredProductFlavorCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMain, @NonNull LinearLayout rlContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivMain = ivMain;
    this.rlContent = rlContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
