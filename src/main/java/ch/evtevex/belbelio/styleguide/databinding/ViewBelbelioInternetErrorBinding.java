/*
 * Wraps the view_belbelio_internet_error layout, a LinearLayout root that must contain a Button
 * with ID btReload, in a ViewBinding. Each inflate overload inflates the layout and passes its
 * root to bind, which finds the button and builds the binding.
 */
package ch.evtevex.belbelio.styleguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.belbelio.styleguide.R;

public final class ViewBelbelioInternetErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btReload;

  private ViewBelbelioInternetErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btReload) {
    this.rootView = rootView;
    this.btReload = btReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBelbelioInternetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBelbelioInternetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true the view is added to the parent right
    // after, which throws NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.view_belbelio_internet_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBelbelioInternetErrorBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only way to reach the throw below; a found button returns
    // the finished binding from inside it.
    missingId: {
      id = R.id.btReload;
      Button btReload = ViewBindings.findChildViewById(rootView, id);
      if (btReload == null) {
        break missingId;
      }

      return new ViewBelbelioInternetErrorBinding((LinearLayout) rootView, btReload);
    }
    // The resource name of the ID goes into the message so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
