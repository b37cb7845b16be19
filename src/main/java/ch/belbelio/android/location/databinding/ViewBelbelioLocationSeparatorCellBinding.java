/*
 * Wraps the location list's separator cell as a view binding: inflate creates the view and hands
 * it to bind, which only checks for null and wraps the root, because the binding references no
 * child views of this layout.
 */
package ch.belbelio.android.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.R;

public final class ViewBelbelioLocationSeparatorCellBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ViewBelbelioLocationSeparatorCellBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBelbelioLocationSeparatorCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBelbelioLocationSeparatorCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching happens below, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_belbelio_location_separator_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBelbelioLocationSeparatorCellBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewBelbelioLocationSeparatorCellBinding(rootView);
    }
}
