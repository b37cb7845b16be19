/*
 * Binds the migration content, a ConstraintLayout with a next button and a progress bar. inflate
 * inflates the layout and calls bind. bind finds both children under the root and returns a holder
 * only when both are found, otherwise throwing with the missing ID.
 */
package ch.belbelio.android.onboarding.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewBelbelioMigrationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btNext;

    @NonNull
    public final ProgressBar progressIndicator;

    public ViewBelbelioMigrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
            @NonNull ProgressBar progressIndicator) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBelbelioMigrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBelbelioMigrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is false so that bind receives the layout root. Attaching to the parent
        // happens separately with addView.
        View root = inflater.inflate(R.layout.view_belbelio_migration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBelbelioMigrationBinding bind(@NonNull View rootView) {
        int id;
        // btNext is checked before progressIndicator. If both are missing, only btNext is named.
        // The typed assignments fail with a ClassCastException if a found view is not a Button or
        // a ProgressBar.
        missingId: {
            id = R.id.btNext;
            Button btNext = ViewBindings.findChildViewById(rootView, id);
            if (btNext == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            // Fails with a ClassCastException unless the root is a ConstraintLayout.
            return new ViewBelbelioMigrationBinding((ConstraintLayout) rootView, btNext, progressIndicator);
        }
        // Only a break reaches here, with id set to the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
