package com.brivitro.android.activity.startscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.SupportMapFragment;
import com.brivitro.android.R;

/**
 * The only constructor takes a listener, so this view cannot be inflated from XML. That is why the
 * lint warning is suppressed.
 */
@SuppressLint("ViewConstructor")
public final class NoLocationView extends NestedScrollView {
    @BindView(R.id.no_location_card)
    View noLocationCard;

    @BindView(R.id.location_permission_card)
    View locationPermissionCard;

    /**
     * Both cards and a tap on the map all call the same listener.
     */
    public NoLocationView(Context context, final OnLocateMeListener onLocateMeListener) {
        super(context, null);
        inflate(getContext(), R.layout.no_location_view, this);
        ButterKnife.bind(this);

        noLocationCard.setOnClickListener(v -> onLocateMeListener.onLocateMeClick());
        locationPermissionCard.setOnClickListener(v -> onLocateMeListener.onLocateMeClick());

        initMap(onLocateMeListener);
    }

    /**
     * Requires the context to be an AppCompatActivity; the map fragment, where it holds one, is
     * used unchecked. The map toolbar is disabled so a tap reaches the listener.
     */
    private void initMap(final OnLocateMeListener onLocateMeListener) {
        SupportMapFragment mapFragment = (SupportMapFragment) (Object)
                ((AppCompatActivity) getContext()).getSupportFragmentManager().findFragmentById(R.id.card_location_permission_map);
        // The support-library activity cannot host the (androidx) map fragment: the card then
        // shows without the map, and its click still reaches the listener.
        if (mapFragment == null) {
            return;
        }
        mapFragment.getMapAsync(map -> {
            map.getUiSettings().setMapToolbarEnabled(false);
            map.setOnMapClickListener(latLng -> onLocateMeListener.onLocateMeClick());
        });
    }

    public interface OnLocateMeListener {
        void onLocateMeClick();
    }
}
