package ch.belbelio.android.onboarding.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Location access content: a ConstraintLayout root with a single next button. getRoot always
 * returns that root.
 */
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
}
