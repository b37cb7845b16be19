/*
 * Inflates and binds a settings row showing a label, a value and a copy icon. Three children are
 * looked up by id, while llBackground is taken from the root itself, so the root and llBackground
 * are the same RelativeLayout.
 */
package ch.belbelio.android.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.belbelio.android.R;

public final class ViewSettingsListItemWithTextviewsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  public ViewSettingsListItemWithTextviewsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCopy, @NonNull RelativeLayout llBackground, @NonNull TextView tvLabel,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.llBackground = llBackground;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsListItemWithTextviewsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // parent only supplies layout params; the view is returned unattached, and parent may be null.
    View rootView = inflater.inflate(R.layout.view_settings_list_item_with_textviews, parent, false);
    // id holds the first required view that could not be found
    int id;
    // Lookups run ivCopy, tvLabel, tvValue. The root cast between them cannot break out of this
    // block, so only these three ids can appear in the error message.
    missingId: {
      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      // The root layout doubles as the background view
      RelativeLayout llBackground = (RelativeLayout) rootView;

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Casting rootView a second time yields the same object already held as llBackground, so the
      // rootView and llBackground fields are identical.
      return new ViewSettingsListItemWithTextviewsBinding((RelativeLayout) rootView, ivCopy,
          llBackground, tvLabel, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
