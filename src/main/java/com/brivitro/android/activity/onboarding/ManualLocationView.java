/*
 * One address autocomplete adapter is wired three ways: as the suggestion list's adapter, as the
 * search field's filter and accept listener, and as the source of selected places, which go to the
 * presenter. The presenter answers through the View interface. locationSet is passed on to the
 * activity's listener, and a refusal appears as a snackbar on this view.
 */
package com.brivitro.android.activity.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.brivitro.android.R;
import com.brivitro.android.location.AddressAutocompleteAdapter;
import com.brivitro.android.location.LocationSearchView;

/**
 * Onboarding page for entering the location by hand: a place search with address suggestions.
 * Once a valid place is chosen the listener hears that the location is set.
 */
@SuppressLint("ViewConstructor")
public class ManualLocationView extends LinearLayout implements ManualLocationViewPresenter.View {

    public interface OnLocationSetListener {
        void locationSet();
    }

    private final OnLocationSetListener onLocationSetListener;
    private final LocationSearchView search;

    public ManualLocationView(Context context, ManualLocationViewPresenter presenter,
                              OnLocationSetListener onLocationSetListener,
                              AddressAutocompleteAdapter addressAutocompleteAdapter) {
        super(context);
        this.onLocationSetListener = onLocationSetListener;

        setOrientation(VERTICAL);
        inflate(context, R.layout.manual_location_view, this);
        // The activity recognises this page by the root id.
        setId(R.id.manual_location_view_root);

        search = findViewById(R.id.manual_location_search);
        RecyclerView suggestions = findViewById(R.id.manual_location_suggestions);

        suggestions.setLayoutManager(new LinearLayoutManager(context));
        suggestions.setAdapter(addressAutocompleteAdapter);

        search.setFilter(addressAutocompleteAdapter.getFilter());
        search.setAcceptSuggestionListener(addressAutocompleteAdapter);
        // The adapter keeps this reference to the presenter, so a selection reaches it even while
        // the view is detached. The presenter then skips only its calls back to the view.
        addressAutocompleteAdapter.setLocationSelectedListener(presenter::onLocationSelected);
    }

    @Override
    public void locationSet() {
        // The listener may be null, in which case a set location is simply not reported further.
        if (onLocationSetListener != null) {
            onLocationSetListener.locationSet();
        }
    }

    @Override
    public void showSnackbar(int messageRes) {
        Snackbar.make(this, messageRes, Snackbar.LENGTH_LONG).show();
    }
}
