package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBelbelioSponsoredProductDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both arrows are FloatingActionButtons bound separately from the pager.
   */
  @NonNull
  public final FloatingActionButton cvLeftArrow;

  @NonNull
  public final FloatingActionButton cvRightArrow;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The page number is a plain TextView; nothing in this binding keeps it in step with the pager.
   */
  @NonNull
  public final TextView tvPageNumber;

  /**
   * This is androidx.viewpager ViewPager, not ViewPager2, so adapters must use the ViewPager
   * adapter API.
   */
  @NonNull
  public final ViewPager viewpager;

  public FragmentBelbelioSponsoredProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton cvLeftArrow, @NonNull FloatingActionButton cvRightArrow,
      @NonNull Toolbar toolbar, @NonNull TextView tvPageNumber, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.cvLeftArrow = cvLeftArrow;
    this.cvRightArrow = cvRightArrow;
    this.toolbar = toolbar;
    this.tvPageNumber = tvPageNumber;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
