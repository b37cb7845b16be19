/*
 * Inflates and binds a settings card: a CardView root holding a header image, a header title and a
 * RecyclerView. inflate does both steps at once, checking the three children in order and throwing
 * for the first missing id.
 */
package ch.belbelio.android.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.belbelio.android.R;

public final class ViewSettingsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final TextView tvHeaderTitle;

  public ViewSettingsBinding(@NonNull CardView rootView, @NonNull ImageView ivHeader,
      @NonNull RecyclerView rvSettings, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.rvSettings = rvSettings;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false and nothing here adds the view, so the caller attaches getRoot()
    // itself; parent, which may be null, only shapes the layout params.
    View rootView = inflater.inflate(R.layout.view_settings, parent, false);
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rvSettings;
      RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // The cast needs a CardView layout root; a different root type throws ClassCastException
      // even when all three children were found.
      return new ViewSettingsBinding((CardView) rootView, ivHeader, rvSettings, tvHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
