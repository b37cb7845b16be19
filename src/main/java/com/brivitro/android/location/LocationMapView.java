/*
 * A location-picking screen: a Google map that only displays a red marker, a top search card, and
 * a bottom sheet holding a second search card and a suggestions list that switches between a
 * history adapter and an autocomplete adapter. The view makes no decisions itself: setPresenter
 * sends clicks, focus changes and list touches to the presenter, which drives the screen back
 * through the LocationMapViewPresenter.View methods. The GoogleMap arrives asynchronously into a
 * BehaviorSubject, so every map change is a subscription that runs once the map exists, and those
 * subscriptions are held in a CompositeDisposable that is cleared on detach.
 */
package com.brivitro.android.location;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brivitro.android.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Only a programmatic constructor taking an adapter exists, so the view cannot be inflated from
 * XML and the lint check for the standard view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
public class LocationMapView extends FrameLayout implements LocationMapViewPresenter.View {
    private static final int TIME_ANIMATE_TOP_LOCATION_SEARCH = 400; // ms
    /**
     * Share of the screen height used as the bottom sheet's peek height: a 640dp-tall screen gives
     * 384dp.
     */
    private static final float WEIGHT_BOTTOM_PANEL_HALF_SCREEN = 0.60f;

    @BindView(R.id.location_map_view_root) View rootLayout;

    @BindView(R.id.map) MapView map;
    @BindView(R.id.top_location_search_wrapper) CardView topLocationSearchWrapper;
    @BindView(R.id.top_location_search) LocationSearchView topLocationSearch;
    @BindView(R.id.locate_me_button) FloatingActionButton locateMeButton;

    @BindView(R.id.bottom_panel) View bottomPanel;
    @BindView(R.id.bottom_location_search_wrapper) CardView bottomLocationSearchWrapper;
    @BindView(R.id.bottom_location_search) LocationSearchView bottomLocationSearch;
    @BindView(R.id.list_location_suggestions) RecyclerView locationSuggestions;
    @BindView(R.id.activate_location_button) View activateLocationButton;

    /**
     * A BehaviorSubject replays the latest map to every new subscriber, so subscriptions made
     * before getMapAsync delivers wait for it, and later ones run immediately.
     */
    private final Subject<GoogleMap> googleMap = BehaviorSubject.create();

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The same params object is mutated in place by setTopLocationSearchMargin, so the current top
     * margin can always be read back from it.
     */
    private final CoordinatorLayout.LayoutParams topLocationSearchLayoutParams;
    /**
     * Resting margin of the top search card in pixels; a margin of 0 means the card is expanded
     * edge to edge.
     */
    private final int topLocationSearchMargin;
    private final BottomSheetBehavior<View> bottomPanelBehaviour;
    private final int bottomPanelPeekHeight; // pixels
    private final int cardViewElevation; // pixels
    private final float cardViewCornerRadius; // pixels

    private final LocationHistoryAdapter historyAdapter;
    private final AddressAutocompleteAdapter addressAutocompleteAdapter;

    /**
     * Views must be inflated and bound first, because every field below except the two adapters is
     * derived from a bound view or from resources.
     */
    public LocationMapView(Context context, AddressAutocompleteAdapter addressAutocompleteAdapter) {
        super(context, null);

        inflate(getContext(), R.layout.location_map_view, this);
        ButterKnife.bind(this);

        // Initialize and configure submodules
        topLocationSearchLayoutParams = (CoordinatorLayout.LayoutParams) topLocationSearchWrapper.getLayoutParams();
        topLocationSearchMargin = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        setTopLocationSearchMargin(topLocationSearchMargin);
        bottomPanelBehaviour = BottomSheetBehavior.from(bottomPanel);
        // Converts a dp value to pixels: with screenHeightDp 640, 640 × 0.60 = 384dp, which at
        // density 2.0 becomes 768px, truncated by the int cast.
        bottomPanelPeekHeight =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                getResources().getConfiguration().screenHeightDp * WEIGHT_BOTTOM_PANEL_HALF_SCREEN,
                getResources().getDisplayMetrics());
        cardViewElevation = getResources().getDimensionPixelSize(R.dimen.cardview_edit_text_elevation);
        cardViewCornerRadius = getDefaultCardViewCornerRadius();

        historyAdapter = new LocationHistoryAdapter();
        this.addressAutocompleteAdapter = addressAutocompleteAdapter;

        initHistory();
        initMap();
        initSearchListeners();
        initBottomPanel();
    }

    /**
     * Reads the corner radius from the CardView styleable in the context's theme, falling back to
     * 0 when none is set; recycle releases the TypedArray once the value has been copied out.
     */
    private float getDefaultCardViewCornerRadius() {
        final TypedArray sides = getContext().obtainStyledAttributes(R.styleable.CardView);
        float cardViewCornerRadius = sides.getDimension(R.styleable.CardView_cardCornerRadius, 0f);
        sides.recycle();
        return cardViewCornerRadius;
    }

    /**
     * Until this is called, the buttons, search fields and suggestion list have no handlers; both
     * adapters report a selection to the same presenter method.
     */
    @Override
    public void setPresenter(LocationMapViewPresenter presenter) {
        locateMeButton.setOnClickListener(view -> presenter.onLocateMe());
        activateLocationButton.setOnClickListener(view -> presenter.onActivateLocation());
        historyAdapter.setLocationSelectedListener(presenter::onLocationSelected);
        addressAutocompleteAdapter.setLocationSelectedListener(presenter::onLocationSelected);

        topLocationSearch.setOnFocusChangeListener((view, isFocused) -> {
            if (isFocused) {
                presenter.onTopLocationSearchFocused();
            } else {
                presenter.onTopLocationSearchFocusLost();
            }
        });
        bottomLocationSearch.setOnFocusChangeListener((view, isFocused) -> {
            if (isFocused) {
                presenter.onBottomLocationSearchFocused();
            } else {
                presenter.onBottomLocationSearchFocusLost();
            }
        });

        // Returning false leaves the touch unconsumed, so the list still scrolls while the
        // keyboard is hidden.
        locationSuggestions.setOnTouchListener((view, motionEvent) -> {
            presenter.onLocationSuggestionsTouched();
            hideKeyboard();

            return false;
        });
    }

    /**
     * clear disposes all pending map subscriptions so none run against a detached view, yet still
     * accepts new ones if the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        disposables.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public void setHistory(LocationHistory history) {
        // Changes are moved to the main thread because the adapter, which is the subscriber here,
        // updates the list UI.
        history.changes().observeOn(AndroidSchedulers.mainThread()).subscribe(historyAdapter);
    }

    @Override
    public void setBottomLocationSearchVisibility(boolean visibility) {
        bottomLocationSearchWrapper.setVisibility(visibility ? VISIBLE : GONE);
    }

    @Override
    public void setTopLocationSearchVisibility(boolean visibility) {
        topLocationSearchWrapper.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Runs only while the margin is below its resting value, and always animates from 0 up to the
     * resting margin.
     */
    @Override
    public void retractTopLocationSearch() {
        if (topLocationSearchLayoutParams.topMargin < topLocationSearchMargin) {
            animateTopLocationSearchMargin(0, topLocationSearchMargin);
        }
    }

    /**
     * Runs only while a margin remains, animating from the resting margin down to 0.
     */
    @Override
    public void expandTopLocationSearch() {
        if (topLocationSearchLayoutParams.topMargin > 0) {
            animateTopLocationSearchMargin(topLocationSearchMargin, 0);
        }
    }

    /**
     * Kept from shrinking because ObjectAnimator finds this setter by reflection from the property
     * name topLocationSearchMargin; margin 0 squares the corners for the edge-to-edge state, and
     * the top, left and right margins all take the same value.
     */
    @Keep
    public void setTopLocationSearchMargin(int margin) {
        if (margin == 0) {
            topLocationSearchWrapper.setRadius(0);
        } else {
            topLocationSearchWrapper.setRadius(cardViewCornerRadius);
        }
        topLocationSearchWrapper.setLayoutParams(topLocationSearchLayoutParams);
        topLocationSearchLayoutParams.topMargin =
                topLocationSearchLayoutParams.leftMargin =
                topLocationSearchLayoutParams.rightMargin =
                        margin;
    }

    /**
     * Both drawables are loaded and tinted with ci_primary on every call, and only the one
     * matching locationIsFound is shown.
     */
    @Override
    public void updateLocateMeButton(boolean locationIsFound) {
        Drawable foundLocation = ContextCompat.getDrawable(getContext(), R.drawable.ic_location_found_24dp);
        foundLocation.setTint(ContextCompat.getColor(getContext(), R.color.ci_primary));

        Drawable locationNotFound = ContextCompat.getDrawable(getContext(), R.drawable.ic_location_not_found_24dp);
        locationNotFound.setTint(ContextCompat.getColor(getContext(), R.color.ci_primary));

        Drawable locateAction = locationIsFound ? foundLocation : locationNotFound;

        locateMeButton.setImageDrawable(locateAction);
    }

    /**
     * Removing the bottom padding centres the map's camera and controls over the full view height
     * again once the sheet is hidden.
     */
    @Override
    public void hideBottomPanel() {
        disposables.add(
                googleMap.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(googleMap -> {
                            // Reset the map bottom padding to 0
                            googleMap.setPadding(0, 0, 0, 0);
                        })
        );
        map.setVisibility(View.VISIBLE);

        // Hide bottom panel
        bottomPanelBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Bottom padding equal to the peek height keeps the camera centre in the part of the map above
     * the sheet.
     */
    @Override
    public void showBottomPanelOnHalfScreen() {
        disposables.add(
                googleMap.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(googleMap -> {
                            // Keep the map content clear of the bottom panel
                            googleMap.setPadding(0, 0, 0, bottomPanelPeekHeight);
                        })
        );
        map.setVisibility(View.VISIBLE);

        bottomPanelBehaviour.setPeekHeight(bottomPanelPeekHeight);
        bottomPanelBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomLocationSearchWrapper.setCardElevation(0f);

        // Suggestion list gets what remains of the peek height: with peek 768px, search field
        // 120px and a visible 96px button, 768 − 120 − 96 = 552px; heights read 0 before the first
        // layout.
        setLocationSuggestionsHeight(bottomPanelPeekHeight -
                bottomLocationSearch.getHeight()
                - (activateLocationButton.getVisibility() == VISIBLE ? activateLocationButton.getHeight() : 0));
    }

    /**
     * Without the map the sheet expands over the screen and the search card is raised; with the
     * map the peek height becomes everything below the top search field, e.g. 1800 − 150 = 1650px,
     * leaving the map visible above it.
     */
    @Override
    public void showBottomPanelOnFullScreen(boolean withMap) {
        if (!withMap) {
            bottomPanelBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomLocationSearchWrapper.setCardElevation(cardViewElevation);
        } else {
            bottomPanelBehaviour.setPeekHeight(getHeight() - topLocationSearch.getHeight());
            bottomPanelBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        setLocationSuggestionsHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        map.setVisibility(withMap ? View.VISIBLE : View.GONE);
        disposables.add(googleMap.observeOn(AndroidSchedulers.mainThread()).subscribe(googleMap -> {
            // Reset the map bottom padding to 0
            googleMap.setPadding(0, 0, 0, 0);
        }));
    }

    /**
     * A MATCH_PARENT list needs no change; a fixed height set in half-screen mode shrinks by the
     * button's height when the button is shown and grows by it when hidden, e.g. 552 + 96 = 648px.
     */
    @Override
    public void setActivateLocationButtonVisibility(boolean visibility) {
        activateLocationButton.setVisibility(visibility ? VISIBLE : GONE);
        // Re-adjust the location suggestions height if it was set to a fixed height
        if(locationSuggestions.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
            if (visibility) {
                setLocationSuggestionsHeight(locationSuggestions.getHeight() - activateLocationButton.getHeight());
            } else {
                setLocationSuggestionsHeight(locationSuggestions.getHeight() + activateLocationButton.getHeight());
            }
        }
    }

    @Override
    public void setLocateMeButtonVisibility(boolean visibility) {
        locateMeButton.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Both search fields show the location's toString text, so they stay in sync whichever one the
     * user used.
     */
    @Override
    public void setLocationSearchText(UserLocation location) {
        topLocationSearch.setText(location.toString());
        bottomLocationSearch.setText(location.toString());
    }

    /**
     * The same RecyclerView is reused; only its adapter is swapped between autocomplete results
     * and history.
     */
    @Override
    public void suggestAutoCompletions() {
        locationSuggestions.setAdapter(addressAutocompleteAdapter);
    }

    @Override
    public void suggestLocationHistory() {
        locationSuggestions.setAdapter(historyAdapter);
    }

    /**
     * Hides the soft keyboard for whichever view currently holds input in this view's window.
     */
    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    public void dismissSearchFocus() {
        topLocationSearch.clearFocus();
        bottomLocationSearch.clearFocus();
    }

    /**
     * Clears all earlier markers, so only one marker is ever shown, then places a red marker and
     * centres the camera on it at zoom 15, animated or instant.
     */
    @Override
    public void showLocationOnMap(UserLocation location, boolean animate) {
        disposables.add(googleMap.observeOn(AndroidSchedulers.mainThread()).subscribe(googleMap -> {
            googleMap.clear();

            LatLng coordinates = new LatLng(location.getLatitude(), location.getLongitude());

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(coordinates);
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            googleMap.addMarker(markerOptions);

            CameraPosition.Builder builder = new CameraPosition.Builder();
            builder.zoom(15);
            builder.target(coordinates);

            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(builder.build());

            if (animate) {
                googleMap.animateCamera(cameraUpdate);
            } else {
                googleMap.moveCamera(cameraUpdate);
            }
        }));
    }

    /**
     * The snackbar is anchored on the root layout and shown for the long duration.
     */
    @Override
    public void showSnackBar(int resId) {
        Snackbar.make(rootLayout, resId, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The Maps SDK's MapView needs its host's lifecycle callbacks forwarded to it, which is only
     * possible through this accessor.
     */
    public MapView getMap() {
        return map;
    }

    /**
     * History suggestions are the default content: a vertical list with the app's own divider
     * drawable between rows.
     */
    private void initHistory() {
        locationSuggestions.setAdapter(historyAdapter);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        locationSuggestions.setLayoutManager(manager);
        final Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(locationSuggestions.getContext(), manager.getOrientation());
        dividerItemDecoration.setDrawable(divider);
        locationSuggestions.addItemDecoration(dividerItemDecoration);
        locationSuggestions.setVisibility(View.VISIBLE);
    }

    /**
     * getMapAsync pushes the ready map into the subject, which releases every waiting subscription
     * including the setup below.
     */
    private void initMap() {
        map.getMapAsync(googleMap::onNext);

        // The map only displays the location and takes no clicks or gestures
        map.setClickable(false);

        // Turning off the toolbar and all gestures makes the map a passive display that only
        // follows showLocationOnMap.
        disposables.add(googleMap.observeOn(AndroidSchedulers.mainThread()).subscribe(googleMap -> {
            googleMap.setPadding(0, 0, 0, 0);

            UiSettings uiSettings = googleMap.getUiSettings();
            uiSettings.setMapToolbarEnabled(false);
            uiSettings.setAllGesturesEnabled(false);
        }));
    }

    /**
     * Both search fields share one autocomplete filter and the same accepting adapter, so typing
     * in either one fills the same suggestion list.
     */
    private void initSearchListeners() {
        topLocationSearch.setFilter(addressAutocompleteAdapter.getFilter());
        bottomLocationSearch.setFilter(addressAutocompleteAdapter.getFilter());
        topLocationSearch.setAcceptSuggestionListener(addressAutocompleteAdapter);
        bottomLocationSearch.setAcceptSuggestionListener(addressAutocompleteAdapter);

    }

    /**
     * The sheet starts hidden but already has its half-screen peek height, so collapsing it later
     * shows that height.
     */
    private void initBottomPanel() {
        bottomPanelBehaviour.setPeekHeight(bottomPanelPeekHeight);
        bottomPanelBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Accepts either a pixel height or MATCH_PARENT; setting the layout params again makes the
     * list lay itself out with the new height.
     */
    private void setLocationSuggestionsHeight(int height) {
        ViewGroup.LayoutParams searchResultLayoutParams = locationSuggestions.getLayoutParams();
        searchResultLayoutParams.height = height;
        locationSuggestions.setLayoutParams(searchResultLayoutParams);
    }

    /**
     * The animator calls setTopLocationSearchMargin on every frame with integers interpolated
     * linearly from the start value to the end value over 400ms.
     */
    private void animateTopLocationSearchMargin(int from, int to) {
        ObjectAnimator  topPanelAnimation  = ObjectAnimator.ofInt(this, "topLocationSearchMargin", from, to);
        topPanelAnimation.setDuration(TIME_ANIMATE_TOP_LOCATION_SEARCH);
        topPanelAnimation.setInterpolator(new LinearInterpolator());
        topPanelAnimation.start();
    }
}
