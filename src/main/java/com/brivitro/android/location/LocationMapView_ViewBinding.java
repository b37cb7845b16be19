/*
 * Butter Knife binding for LocationMapView: the constructor looks up each child view by resource
 * id inside a source view and writes it into the target's fields, and unbind() sets all those
 * fields back to null. Each binding object supports one bind and one unbind.
 */
package com.brivitro.android.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.brivitro.android.R;

public class LocationMapView_ViewBinding implements Unbinder {
  private LocationMapView target;

  @UiThread
  public LocationMapView_ViewBinding(LocationMapView target) {
    // Uses the target itself as the view tree to search, for when LocationMapView is the root that
    // holds these children.
    this(target, target);
  }

  @UiThread
  public LocationMapView_ViewBinding(LocationMapView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing under source, naming the field from the
    // description string; the AsType variants also cast the view to the given class.
    target.rootLayout = Utils.findRequiredView(source, R.id.location_map_view_root, "field 'rootLayout'");
    target.topLocationSearchWrapper = Utils.findRequiredViewAsType(source, R.id.top_location_search_wrapper, "field 'topLocationSearchWrapper'", CardView.class);
    target.bottomLocationSearchWrapper = Utils.findRequiredViewAsType(source, R.id.bottom_location_search_wrapper, "field 'bottomLocationSearchWrapper'", CardView.class);
    target.topLocationSearch = Utils.findRequiredViewAsType(source, R.id.top_location_search, "field 'topLocationSearch'", LocationSearchView.class);
    target.bottomLocationSearch = Utils.findRequiredViewAsType(source, R.id.bottom_location_search, "field 'bottomLocationSearch'", LocationSearchView.class);
    target.locateMeButton = Utils.findRequiredViewAsType(source, R.id.locate_me_button, "field 'locateMeButton'", FloatingActionButton.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.locationSuggestions = Utils.findRequiredViewAsType(source, R.id.list_location_suggestions, "field 'locationSuggestions'", RecyclerView.class);
    target.bottomPanel = Utils.findRequiredView(source, R.id.bottom_panel, "field 'bottomPanel'");
    target.activateLocationButton = Utils.findRequiredView(source, R.id.activate_location_button, "field 'activateLocationButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationMapView target = this.target;
    // Clearing this.target first makes a second unbind fail with the exception above instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its views, including the MapView.
    target.rootLayout = null;
    target.topLocationSearchWrapper = null;
    target.bottomLocationSearchWrapper = null;
    target.topLocationSearch = null;
    target.bottomLocationSearch = null;
    target.locateMeButton = null;
    target.map = null;
    target.locationSuggestions = null;
    target.bottomPanel = null;
    target.activateLocationButton = null;
  }
}
