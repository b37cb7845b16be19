/*
 * Shows stores as pins on a Google map, with a bottom sheet store card that moves between hidden,
 * collapsed, expanded and fullscreen, and passes user actions to a StoremapPresenter. The
 * constructor inflates and binds the views, builds the card's two tab pages and installs a sheet
 * callback that fades card elements as the sheet slides. setPresenter requests the map
 * asynchronously and attaches the map, sheet and button listeners; passing null detaches them. The
 * presenter then drives the view through the show/add/set methods. The map field stays null until
 * the async callback runs: getMapCenter and getVisibleRadius throw before then, and setMapCenter
 * and marker creation use the map directly. The flags and status bar height are reapplied to the
 * map by updateMapUi.
 */
package com.brivitro.android.storemap;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.brivitro.android.R;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.StaticPagerAdapter;
import com.brivitro.android.widget.ThreeStatesBottomSheetBehavior;

import io.reactivex.Completable;

/**
 * Lint is silenced because the only constructor takes injected collaborators instead of the
 * standard Context/AttributeSet signatures, so the view is built in code, not from XML.
 */
@SuppressLint("ViewConstructor")
public class StoremapView extends SwipeRefreshLayout implements StoremapPresenter.View {
	/**
	 * The favorite button's tag slot holds the favored flag. setStoreFavoriteUpdating unboxes it,
	 * so setStoreFavored must have run first, or the Boolean cast of a null tag throws a
	 * NullPointerException.
	 */
	private static final int TAG_IS_FAVORED = R.id.store_favorite;

	@BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
	@BindView(R.id.map) MapView mapView;
	@BindView(R.id.bottom_sheet) View bottomSheet;
	@BindView(R.id.bottom_sheet_content) View bottomSheetContent;
	@BindView(R.id.store_tabs) TabLayout storeTabs;
	@BindView(R.id.store_pager) ViewPager storeTabsPager;
	@BindView(R.id.store_more_infos) View moreStoreInfos;
	@BindView(R.id.store_favorite) FloatingActionButton storeFavorite;
	@BindView(R.id.company_title) TextView companyTitle;
	@BindView(R.id.store_title) TextView storeTitle;
	@BindView(R.id.store_address) TextView storeAddress;
	@BindView(R.id.actionbar_backdrop) View actionbarBackdrop;
	
	/**
	 * Holds at most MAX_MARKERS entries. Its removed() stream is subscribed in the constructor, so
	 * each dropped entry also leaves locationMap and the map.
	 */
	private final ObservableLifoSet<StoreMarker> markers = new ObservableLifoSet<>(MAX_MARKERS);
	/**
	 * Null until the getMapAsync callback in setPresenter assigns it.
	 */
	private GoogleMap map;
	/**
	 * Gives each new marker its position and forgets a store when its marker is dropped from
	 * markers.
	 */
	private final LocationMap locationMap = new LocationMap();

	/**
	 * Forwards sheet state changes to the presenter. It is registered as a sheet callback only
	 * while a presenter is set.
	 */
	private final BottomSheetPresenterBridge bottomSheetPresenterBridge = new BottomSheetPresenterBridge();
	private final ThreeStatesBottomSheetBehavior<View> bottomSheetBehavior;
	private final StorecardOffersTabView storecardOffersTabView;
	private final StorecardInfosTabView storecardInfosTabView;

	/**
	 * Stays 0 until setStatusBarHeight is called. The overshoot in the constructor reads it while
	 * it is still 0, so later values change only the map's top padding.
	 */
	private int statusBarHeight = 0;
	/**
	 * Both flags are applied to the map by updateMapUi. The my-location button is off while a
	 * store card is shown, and gestures are off only in fullscreen.
	 */
	private boolean myLocationButtonVisible = true;
	private boolean mapIsUsable = true;

	private final StorePinFactory storePinFactory;
	private final Permissions permissions;
	private final LocationManager locationManager;

	/**
	 * May be null; onSlide checks before calling it.
	 */
	OnStorecardSlideListener storecardSlideListener;

	private static final int MAX_MARKERS = 100;

	public interface OnStorecardSlideListener{
		/*
		Listen for slides of storecard
		 */
		void onSlide(float slideOffset, boolean connectToStatusbar, boolean onBackdrop);
	}

	/**
	 * Its order defines the indices: activeFilter preselects by index and onFilterSelected
	 * receives the chosen index.
	 */
	private final CharSequence[] filterItems;
	/**
	 * Pixel height of the theme's action bar, or 48dp converted to pixels if the attribute can't
	 * be resolved.
	 */
	private final int actionBarHeight;

	public StoremapView(final Context context,
	                    final Permissions permissions,
	                    final LocationManager locationManager,
	                    final Mixpanel mixpanel,
	                    final TrackingManager trackingManager,
	                    final Toaster toaster,
	                    final RuntimeToggles runtimeToggles, final Toggles toggles,
	                    final UrlService urlService,
	                    final OEWATracker oewaTracker) {
		super(context, null);

		this.permissions = permissions;
		this.locationManager = locationManager;

		filterItems = new CharSequence[] { context.getString(R.string.stores_near_by), context.getString(R.string.popular),
				context.getString(R.string.stores_now_open), context.getString(R.string.stores_with_offers) };

		final TypedValue tv = new TypedValue();
		// Fallback example: at a display density of 2.0, 48dp becomes 96 pixels.
		if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
		else
			actionBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, getResources().getDisplayMetrics());

		// The spinner travels from the top down to twice the action bar height, e.g. 224px for a
		// 112px bar, so it clears the bar overlaying the map.
		setProgressViewOffset(true, 0, 2 * actionBarHeight);
		setColorSchemeResources(R.color.confetti_blue, R.color.confetti_green, R.color.confetti_red, R.color.confetti_yellow);
		// Swipe-to-refresh is turned off, so the spinner only appears through setRefreshing in
		// startLoading and stopLoading.
		setEnabled(false);

		inflate(context, R.layout.storemap_view, this);
		// Binding must follow inflate; everything below reads @BindView fields.
		ButterKnife.bind(this);

		// find out biggest height bottom sheet
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) companyTitle.getLayoutParams();

		bottomSheetBehavior = ThreeStatesBottomSheetBehavior.from(bottomSheet);
		// Overshoot = company title height + its top margin + store title height + address height
		// − action bar − status bar. Example: 40+8+24+48−112−0 gives 8 pixels.
		bottomSheetBehavior.setOvershoot(params.height + params.topMargin + storeTitle.getLayoutParams().height + storeAddress.getLayoutParams().height - actionBarHeight - statusBarHeight);
		bottomSheetBehavior.addBottomSheetCallback(new ThreeStatesBottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(View bottomSheet, int newState) {
				// The re-layout is posted so it runs after the sheet has settled into its new
				// state.
				if (newState == ThreeStatesBottomSheetBehavior.STATE_EXPANDED)
					post(() -> coordinatorLayout.requestLayout());
				else if (newState == ThreeStatesBottomSheetBehavior.STATE_COLLAPSED)
					post(() -> coordinatorLayout.requestLayout());
			}

			// more button fades out while tabs fade in, between collapsed and expanded
			private void updateMoreButton(float slideOffset) {
				// Example: at offset 0.3 the more button has alpha 0.7 and the tabs 0.3. Either
				// one becomes GONE once its alpha falls to 0.01 or below.
				float moreVisibility = 1 - slideOffset;
				moreStoreInfos.setAlpha(moreVisibility);
				storeTabs.setAlpha(slideOffset);

				moreStoreInfos.setVisibility(moreVisibility > 0.01 ? View.VISIBLE : View.GONE);
				storeTabs.setVisibility(slideOffset > 0.01 ? View.VISIBLE : View.GONE);
			}

			// Store details fade out slowly whilst the favorite button is gone after half the slide
			private void updateDetails(float percentVisible) {
				// fade with the fourth power
				float detailsVisibility = (float) (1 - Math.pow(percentVisible, 4));
				// Example: at p=0.25 the details alpha is about 0.996 and the favorite alpha 0.5.
				// At p=0.5 the details alpha is 0.9375 and the favorite reaches 0, so it is GONE
				// from halfway on.
				float favoriteVisibility = 1 - Math.max(0, Math.min(percentVisible*2, 1));

				companyTitle.setAlpha(detailsVisibility);
				storeTitle.setAlpha(detailsVisibility);
				storeAddress.setAlpha(detailsVisibility);
				storeFavorite.setAlpha(favoriteVisibility);

				// The details use INVISIBLE so the card keeps their space, while the favorite
				// button uses GONE.
				companyTitle.setVisibility(detailsVisibility > 0.01f ? View.VISIBLE : View.INVISIBLE);
				storeTitle.setVisibility(detailsVisibility > 0.01f ? View.VISIBLE : View.INVISIBLE);
				storeAddress.setVisibility(detailsVisibility > 0.01f ? View.VISIBLE : View.INVISIBLE);
				storeFavorite.setVisibility(favoriteVisibility > 0.01f ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onSlide(View bottomSheet, float slideOffset) {
				// Raw offsets from 0 up to 1 lie between collapsed and expanded. From 1 up, only
				// the excess past expanded counts. At −0.9 and below the favorite button is
				// hidden. Offsets between −0.9 and 0 change no views here.
				if (slideOffset >= 0 && slideOffset < 1) {
					storeFavorite.setVisibility(View.VISIBLE);
					updateMoreButton(slideOffset);
				} else if (slideOffset >= 1) {
					updateDetails(slideOffset - 1);
				} else if (slideOffset <= -0.9f) {
					storeFavorite.setVisibility(View.GONE);
				}

				if(storecardSlideListener!=null){
					// The listener gets the offset folded into its range plus a flag for the side.
					// Example: raw 1.4 gives 0.4 with connectToStatusbar true, and raw −0.3 gives
					// 0.7 with onBackdrop true. Exactly 1 stays 1 with both flags false.
					float slideOffsetFull = slideOffset;
					if(slideOffsetFull>1){
						slideOffsetFull -= 1;
					}else if(slideOffsetFull<0){
						slideOffsetFull += 1;
					}
					storecardSlideListener.onSlide(slideOffsetFull, slideOffset>1, slideOffset<0);
				}
			}
		});

		storePinFactory = new StorePinFactory(getResources());

		// Each dropped marker is forgotten by locationMap and then removed from the map.
		markers.removed().subscribe(marker -> {
			locationMap.remove(marker.store);
			marker.remove();
		});

		storecardOffersTabView = new StorecardOffersTabView(context, runtimeToggles, trackingManager, mixpanel);
		storecardInfosTabView = new StorecardInfosTabView(context, mixpanel, trackingManager, toaster, toggles, urlService);

		// Tab order: offers is index 0 and infos is 1; showStore resets the pager to index 0.
		StaticPagerAdapter adapter = new StaticPagerAdapter(
			new View[] { storecardOffersTabView, storecardInfosTabView },
			new String[] { getResources().getString(R.string.offers), getResources().getString(R.string.infos) }
		);

		storeTabsPager.setAdapter(adapter);
		storeTabs.setupWithViewPager(storeTabsPager);

		storeTabsPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Each page selection sends a tracked view.
				oewaTracker.trackView();
			}
		});

		// fix scrolling in view pager
		ThreeStatesBottomSheetBehavior.setupViewPager(storeTabsPager);
	}

	public MapView getMap() {
		return mapView;
	}

	/**
	 * Padding is applied at once if the map is ready; otherwise setupMapUi uses this value when
	 * the map arrives.
	 */
	public void setStatusBarHeight(int height) {
		this.statusBarHeight = height;
		updateMapUi();
	}

	/**
	 * Alpha 0 makes the backdrop GONE instead of just transparent.
	 */
	public void setActionbarBackdropVisibility(float alpha) {
		actionbarBackdrop.setVisibility(alpha > 0 ? View.VISIBLE : View.GONE);
		actionbarBackdrop.setAlpha(alpha);
	}

	public void setStorecardSlideListener(OnStorecardSlideListener listener){
		storecardSlideListener = listener;
	}

	@Override
	public void setPresenter(StoremapPresenter presenter) {
		// A non-null presenter attaches every listener, and null detaches them. Map listeners are
		// attached inside the async callback, so they only exist once the map is ready.
		if (presenter != null) {
			filterSelectedListener = presenter::onFilterSelected;

			mapView.getMapAsync(googleMap -> {
				map = googleMap;
				// Location display and UI setup happen before presenter.onMapReady, so the map is
				// fully configured when the presenter first reacts.
				showUserLocationOnMap();
				setupMapUi();
				
				googleMap.setOnMarkerClickListener(clickedMarker -> {
					// Only store markers carry a tag, set in addStoreMarker. The untagged
					// user-location marker returns false and keeps the map's default click
					// behavior. Store clicks during a refresh are consumed but ignored.
					Object tag = clickedMarker.getTag();
					if (tag != null) {
						if (!isRefreshing())
							presenter.onStoreClick((Store) tag);
						return true;
					} else {
						return false;
					}
				});

				googleMap.setOnCameraIdleListener(() -> {
					CameraPosition pos = googleMap.getCameraPosition();
					if (pos == null) return;

					// The camera target, zoom and visible radius are reported only once the camera
					// stops moving.
					presenter.onNewCameraPosition(pos.target, pos.zoom, getVisibleRadius());
				});

				googleMap.setOnMapClickListener(latLng -> presenter.onMapClick());
				googleMap.setOnCameraMoveStartedListener(reason -> {
					// Only gesture-driven moves notify the presenter; camera moves made by this
					// class through the API don't.
					if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
						presenter.onMapMove();
				});

				presenter.onMapReady();
			});

			bottomSheetPresenterBridge.setPresenter(presenter);
			bottomSheetBehavior.addBottomSheetCallback(bottomSheetPresenterBridge);
			moreStoreInfos.setOnClickListener(v -> presenter.onStoreCardMoreInfos());
			storeFavorite.setOnClickListener(v -> presenter.onToggleStoreFavorite());
		} else {
			filterSelectedListener = null;

			if (map != null) {
				map.setOnMarkerClickListener(null);
				map.setOnMapClickListener(null);
				map.setOnCameraMoveStartedListener(null);
				map.setOnCameraIdleListener(null);
			}

			bottomSheetPresenterBridge.setPresenter(null);
			bottomSheetBehavior.removeBottomSheetCallback(bottomSheetPresenterBridge);
			moreStoreInfos.setOnClickListener(null);
			storeFavorite.setOnClickListener(null);
		}
	}

	private interface OnFilterSelectedListener {
		void onFilterSelected(int which);
	}

	private OnFilterSelectedListener filterSelectedListener;

	@Override
	public void showFilterDialog(final int activeFilter) {
		// The dialog preselects activeFilter. Tapping an item forwards its index, if a presenter
		// is set, and closes the dialog.
		new AlertDialog.Builder(getContext())
				.setSingleChoiceItems(filterItems,
						activeFilter,
						(dialog, which) -> {
							if (filterSelectedListener != null)
								filterSelectedListener.onFilterSelected(which);

							dialog.cancel();
						})
				.show();
	}

	@Override
	public LatLng getMapCenter() {
		if (map == null)
			throw new IllegalStateException("Can't get map center without map being ready yet");

		return map.getCameraPosition().target;
	}

	@Override
	public void setMapCenter(LatLng location, boolean animated) {
		// Unlike setStoreFocusPoint, this does not check for a missing map.
		CameraUpdate update = CameraUpdateFactory.newLatLng(location);

		if (animated) {
			map.animateCamera(update);
		} else {
			map.moveCamera(update);
		}
	}

	@Override
	public void setStoreFocusPoint(LatLng location, boolean animated) {
		if (map == null)
			return;

		// Example: height 1600 and anchor 800 give 400, so the center moves 400px below the store.
		// In general the store lands at screen y = anchor/2.
		float visibleScreenHeight = getMeasuredHeight() / 2.f - bottomSheetBehavior.getAnchorPoint() / 2.f;
		Point mapCenterPoint = map.getProjection().toScreenLocation(location);
		mapCenterPoint.y += visibleScreenHeight;
		LatLng newMapCenter = map.getProjection().fromScreenLocation(mapCenterPoint);

		CameraUpdate update = CameraUpdateFactory.newLatLng(newMapCenter);
		if (animated) {
			map.animateCamera(update);
		} else {
			map.moveCamera(update);
		}
	}

	@Override
	public int getVisibleRadius() {
		if (map == null)
			throw new IllegalStateException("Can't get visible radius without map being ready yet");

		// The result is the longer of the two diagonals of the visible region, in meters, cut to
		// an int.
		VisibleRegion bounds = map.getProjection().getVisibleRegion();

		float[] dist1 = new float[1];
		Location.distanceBetween(bounds.farLeft.latitude, bounds.farLeft.longitude,
								 bounds.nearRight.latitude, bounds.nearRight.longitude, dist1);

		float[] dist2 = new float[1];
		Location.distanceBetween(bounds.farRight.latitude, bounds.farRight.longitude,
								 bounds.nearLeft.latitude, bounds.nearLeft.longitude, dist2);

		return (int) Math.max(dist1[0], dist2[0]);
	}

	@Override
	public Completable addStore(Store store) {
		// A store already in markers completes at once without building a pin.
		if (markers.contains(new StoreMarker(store, null, null))) {
			return Completable.complete();
		} else {
			// Nothing happens until the caller subscribes. The marker is added when the pin is
			// ready, and ignoreElement drops the pin from the result.
			return storePinFactory.makePin(store).doOnSuccess(pin -> addStoreMarker(store, pin)).ignoreElement();
		}
	}

	@Override
	public void clearStores() {
		markers.clear();
	}

	@Override
	public void showStore(Store store) {
		companyTitle.setText(store.getCompany().title);
		// The store title is blanked when it repeats the company title.
		storeTitle.setText(!store.getTitle().equals(store.getCompany().title) ? store.getTitle() : "");
		storeAddress.setText(store.getFormattedAddress().getAddressLinesConcat("\n"));
		storecardInfosTabView.setStore(store);

		// A single pass finds the new store's marker and the currently selected one, stopping as
		// soon as both are known.
		StoreMarker newSelectedMarker = null;
		StoreMarker currentSelectedMarker = null;
		for (StoreMarker marker : markers) {
			if (newSelectedMarker == null && marker.store.equals(store)) {
				newSelectedMarker = marker;
			}
			if (currentSelectedMarker == null && marker.selected) {
				currentSelectedMarker = marker;
			}
			if (newSelectedMarker != null && currentSelectedMarker != null) {
				break;
			}
		}

		// Reselecting the same marker, or having neither marker, changes nothing.
		if (currentSelectedMarker == newSelectedMarker)
			return;

		if (newSelectedMarker != null) {
			// Raising the z-index by 1 draws the selected pin above its neighbors; deselection in
			// this method and in showFullmap lowers it by 1 again.
			newSelectedMarker.marker.setZIndex(newSelectedMarker.marker.getZIndex() + 1);
			newSelectedMarker.selected = true;
			newSelectedMarker.marker.setIcon(storePinFactory.getSelectedStorePin());
			setStoreFocusPoint(newSelectedMarker.marker.getPosition(), true);

			// reset tab position after user selected some other store
			if (currentSelectedMarker != null) {
				// The tab resets to offers only when switching from another selected store, not on
				// the first selection.
				storeTabsPager.setCurrentItem(0);
			}
		}

		if (currentSelectedMarker != null) {
			currentSelectedMarker.marker.setZIndex(currentSelectedMarker.marker.getZIndex() - 1);
			currentSelectedMarker.selected = false;
			currentSelectedMarker.marker.setIcon(currentSelectedMarker.icon);
		}
	}

	@Override
	public void startLoading() {
		setRefreshing(true);
	}

	@Override
	public void stopLoading() {
		setRefreshing(false);
	}

	@Override
	public void showFullmap() {
		myLocationButtonVisible = true;
		mapIsUsable = true;
		updateMapUi();

		// reset selected marker to its default icon
		for (final StoreMarker m : markers) {
			if (m.selected) {
				m.marker.setIcon(m.icon);
				m.marker.setZIndex(m.marker.getZIndex() - 1);
				m.selected = false;
			}
		}

		storeFavorite.setVisibility(View.GONE);

		// Only this state makes the sheet hideable; the other show methods set it back to false
		// before changing state.
		bottomSheetBehavior.setHideable(true);
		bottomSheetBehavior.setState(ThreeStatesBottomSheetBehavior.STATE_HIDDEN);
	}

	@Override
	public void showStoreCollapsed() {
		// Collapsed and expanded hide the my-location button but keep gestures on.
		myLocationButtonVisible = false;
		mapIsUsable = true;
		updateMapUi();

		storeTabs.setVisibility(View.GONE);
		moreStoreInfos.setVisibility(View.VISIBLE);
		moreStoreInfos.setAlpha(1f);
		storeFavorite.setVisibility(View.VISIBLE);
		companyTitle.setVisibility(View.VISIBLE);
		companyTitle.setAlpha(1f);
		storeAddress.setVisibility(View.VISIBLE);
		storeAddress.setAlpha(1f);
		bottomSheetContent.setNestedScrollingEnabled(false);

		bottomSheetBehavior.setHideable(false);
		bottomSheetBehavior.setState(ThreeStatesBottomSheetBehavior.STATE_COLLAPSED);
	}

	@Override
	public void showStoreExpanded() {
		myLocationButtonVisible = false;
		mapIsUsable = true;
		updateMapUi();

		storeTabs.setVisibility(View.VISIBLE);
		storeTabs.setAlpha(1f);
		moreStoreInfos.setVisibility(View.GONE);
		storeFavorite.setVisibility(View.VISIBLE);
		companyTitle.setVisibility(View.VISIBLE);
		companyTitle.setAlpha(1f);
		storeTitle.setVisibility(View.VISIBLE);
		storeTitle.setAlpha(1f);
		storeAddress.setVisibility(View.VISIBLE);
		storeAddress.setAlpha(1f);
		bottomSheetContent.setNestedScrollingEnabled(false);

		bottomSheetBehavior.setHideable(false);
		bottomSheetBehavior.setState(ThreeStatesBottomSheetBehavior.STATE_EXPANDED);
	}

	@Override
	public void showStoreFullscreen() {
		// Fullscreen turns off map gestures and is the only state that enables nested scrolling in
		// the card. The my-location flag keeps its last value.
		mapIsUsable = false;
		updateMapUi();

		storeTabs.setVisibility(View.VISIBLE);
		storeTabs.setAlpha(1f);
		moreStoreInfos.setVisibility(View.GONE);
		companyTitle.setVisibility(View.INVISIBLE);
		storeTitle.setVisibility(View.INVISIBLE);
		storeAddress.setVisibility(View.INVISIBLE);
		storeFavorite.setVisibility(View.GONE);
		bottomSheetContent.setNestedScrollingEnabled(true);

		bottomSheetBehavior.setHideable(false);
		bottomSheetBehavior.setState(ThreeStatesBottomSheetBehavior.STATE_FULLSCREEN);
	}

	@Override
	public void setStoreFavored(final boolean favored) {
		storeFavorite.setImageResource(favored ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_outline_white_24dp);
		storeFavorite.setTag(TAG_IS_FAVORED, favored);
		storeFavorite.setEnabled(true);
	}

	@Override
	public void setStoreFavoriteUpdating(boolean updating) {
		final boolean favored = (Boolean) storeFavorite.getTag(TAG_IS_FAVORED);

		storeFavorite.setEnabled(!updating);

		if (updating) {
			// While updating, the button is disabled and shows the 50% variant of its current
			// icon; afterwards setStoreFavored restores the icon from the tag and re-enables it.
			storeFavorite.setImageResource(favored ? R.drawable.ic_favorite_white50_24dp : R.drawable.ic_favorite_outline_white50_24dp);
		} else {
			setStoreFavored(favored);
		}
	}

	@Override
	public void setStorecardOffers(Pair<OfferResult, OfferResult> offers) {
		// The offers are stored first so showOffers renders the new pair.
		storecardOffersTabView.setOffers(offers);
		storecardOffersTabView.showOffers();
	}

	@Override
	public void showContent() {
		storecardOffersTabView.showOffers();
	}

	@Override
	public void removeOffers() {
		storecardOffersTabView.removeOffers();
	}

	@Override
	public void setStorecardOffersLoading() {
		storecardOffersTabView.showLoadingStubs();
	}

	private void addStoreMarker(final Store store, final BitmapDescriptor pin) {
		// The marker's position comes from locationMap, not from the store directly; the store is
		// removed from locationMap when its marker is dropped.
		LatLng freeSpot = locationMap.addAndGetFreeSpot(store);

		final MarkerOptions marker = new MarkerOptions()
				.position(freeSpot)
				.icon(pin);

		final Marker mapMarker = map.addMarker(marker);
		// The store tag is what the marker click listener passes to the presenter.
		mapMarker.setTag(store);

		markers.add(new StoreMarker(store, mapMarker, pin));
	}

	private void showUserLocationOnMap() {
		// The map's own location layer is used only with permission and enabled providers.
		// Otherwise a fixed red pin is placed at the last known location, if one exists.
		if (permissions.hasLocationPermission() && permissions.hasLocationProvidersEnabled()) {
			// If the SecurityException fires, no user location is shown at all.
			try {
				// permission is checked by the if clause above
				map.setMyLocationEnabled(true);
			} catch (SecurityException e) {
				// ignore
			}
		} else {
			// Without a last known location, no marker is added.
			UserLocation location = locationManager.getLastLocation();
			if (location == null)
				return;

			// add marker
			MarkerOptions markerOptions = new MarkerOptions()
					.position(new LatLng(location.getLatitude(), location.getLongitude()))
					.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));

			map.addMarker(markerOptions);
		}
	}

	@SuppressLint("MissingPermission")
	private void setupMapUi() {
		map.setIndoorEnabled(false);
		UiSettings uiSettings = map.getUiSettings();
		// Top padding keeps map controls below the action bar and status bar, e.g. 112+48 = 160
		// pixels.
		map.setPadding(0, actionBarHeight + statusBarHeight, 0, 0);
		uiSettings.setAllGesturesEnabled(true);
		uiSettings.setMapToolbarEnabled(false);
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setMyLocationButtonEnabled(myLocationButtonVisible);
		uiSettings.setCompassEnabled(true);
		uiSettings.setIndoorLevelPickerEnabled(false);
	}

	/**
	 * Before the map is ready this does nothing; setupMapUi applies the same values once it
	 * arrives.
	 */
	private void updateMapUi() {
		if (map != null) {
			map.setPadding(0, actionBarHeight + statusBarHeight, 0, 0);
			map.getUiSettings().setMyLocationButtonEnabled(myLocationButtonVisible);
			map.getUiSettings().setAllGesturesEnabled(mapIsUsable);
		}
	}

	/**
	 * Static, so it holds no reference to the view, only to the presenter.
	 */
	private static class BottomSheetPresenterBridge extends ThreeStatesBottomSheetBehavior.BottomSheetCallback {
		private StoremapPresenter presenter;

		public void setPresenter(StoremapPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void onStateChanged(final View bottomSheet, final int newState) {
			// The presenter is not null-checked; the bridge is unregistered whenever
			// setPresenter(null) clears it.
			if (newState == ThreeStatesBottomSheetBehavior.STATE_COLLAPSED) {
				presenter.onStoreCardCollapsed();
			} else if (newState == ThreeStatesBottomSheetBehavior.STATE_EXPANDED) {
				presenter.onStoreCardExpanded();
			} else if (newState == ThreeStatesBottomSheetBehavior.STATE_FULLSCREEN) {
				presenter.onStoreCardFullscreen();
			}
		}

		@Override
		public void onSlide(View bottomSheet, float slideOffset) {}
	}
}
