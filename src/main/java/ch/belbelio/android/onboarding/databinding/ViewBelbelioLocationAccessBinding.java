/*
 * Binds the location access content, a ConstraintLayout root with a single next button. It can be
 * inflated on its own, or bound to an existing root through bind, which throws if the button is
 * absent.
 */
package ch.belbelio.android.onboarding.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewBelbelioLocationAccessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btNext;

    public ViewBelbelioLocationAccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btNext) {
        this.rootView = rootView;
        this.btNext = btNext;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBelbelioLocationAccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBelbelioLocationAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the content root itself. The caller's flag decides
        // whether addView follows.
        View root = inflater.inflate(R.layout.view_belbelio_location_access, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBelbelioLocationAccessBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, the break always leaves id as R.id.btNext.
        missingId: {
            id = R.id.btNext;
            Button btNext = ViewBindings.findChildViewById(rootView, id);
            if (btNext == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new ViewBelbelioLocationAccessBinding((ConstraintLayout) rootView, btNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
