/*
 * Inflates a layout made only of a Space view and wraps it; getRoot returns the Space type itself
 * rather than a plain View.
 */
package ch.belbelio.android.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.R;

public final class ViewSpaceBinding implements ViewBinding {
  @NonNull
  public final Space rootView;

  public ViewSpaceBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpaceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_space, parent, false);
    // A null result from inflate is reported as a NullPointerException with the message rootView;
    // otherwise the root must be a Space for the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSpaceBinding((Space) rootView);
  }
}
