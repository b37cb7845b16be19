/*
 * Binds the sponsored product detail screen: a LinearLayout with a toolbar, a ViewPager, a page
 * number text and left and right floating action buttons. inflate builds the tree and calls bind,
 * which resolves the five children in order and throws naming the first missing one, so every
 * field of a returned binding is non-null.
 */
package ch.belbelio.android.offers.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

  @NonNull
  public final FloatingActionButton cvLeftArrow;

  @NonNull
  public final FloatingActionButton cvRightArrow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPageNumber;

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

  @NonNull
  public static FragmentBelbelioSponsoredProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root itself by inflating unattached; the parent only lends layout params unless
    // attachToParent adds the root below, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_belbelio_sponsored_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBelbelioSponsoredProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Order is cvLeftArrow, cvRightArrow, toolbar, tvPageNumber, viewpager; the first null breaks
    // here with id on that view, e.g. a layout missing only the pager reaches the throw with id
    // equal to R.id.viewpager after four successful lookups.
    missingId: {
      id = R.id.cvLeftArrow;
      FloatingActionButton cvLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (cvLeftArrow == null) {
        break missingId;
      }

      id = R.id.cvRightArrow;
      FloatingActionButton cvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (cvRightArrow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPageNumber;
      TextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // findChildViewById is generic, so the declared type casts the result; a view with this id
      // of another class fails with ClassCastException.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new FragmentBelbelioSponsoredProductDetailsBinding((LinearLayout) rootView, cvLeftArrow, cvRightArrow, toolbar, tvPageNumber, viewpager);
    }
    // Reports the id by resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
