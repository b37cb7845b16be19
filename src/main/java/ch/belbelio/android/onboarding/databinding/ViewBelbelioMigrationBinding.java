package ch.belbelio.android.onboarding.databinding;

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
}
