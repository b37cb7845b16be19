/*
 * Wires a BaseNavigationDrawerView to its drawer layout. The constructor looks up each link by id
 * under the source view, stores the text links in the target's fields and attaches debounced click
 * listeners that call the target's launch methods. It also reads three colors from the source's
 * context into the target. The clickable views are kept in fields here so that unbind can detach
 * their listeners and drop the references. unbind also clears the target's view fields and may run
 * only once per binding.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class BaseNavigationDrawerView_ViewBinding implements Unbinder {
  private BaseNavigationDrawerView target;

  private View startscreenLinkView;

  private View favoriteStoresLinkView;

  private View industriesLinkView;

  private View shoppingListLinkView;

  private View loyaltyLinkView;

  private View storemapLinkView;

  private View notificationsLinkView;

  private View settingsLinkView;

  private View locationLinkView;

  private View aboutLinkView;

  public BaseNavigationDrawerView_ViewBinding(BaseNavigationDrawerView target) {
    // Uses the drawer view itself as the root for every id lookup.
    this(target, target);
  }

  public BaseNavigationDrawerView_ViewBinding(final BaseNavigationDrawerView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method from the description string, if the id
    // is absent under source, so each of these ids must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.startscreen_link, "field 'startscreen' and method 'launchStartscreen'");
    target.startscreen = Utils.castView(view, R.id.startscreen_link, "field 'startscreen'", TextView.class);
    startscreenLinkView = view;
    // DebouncingOnClickListener suppresses repeat clicks that come in quick succession, so a rapid
    // double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchStartscreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_stores_link, "field 'favoriteStores' and method 'launchFavoriteStores'");
    target.favoriteStores = Utils.castView(view, R.id.favorite_stores_link, "field 'favoriteStores'", TextView.class);
    favoriteStoresLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchFavoriteStores();
      }
    });
    view = Utils.findRequiredView(source, R.id.industries_link, "field 'industries' and method 'launchIndustries'");
    target.industries = Utils.castView(view, R.id.industries_link, "field 'industries'", TextView.class);
    industriesLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchIndustries();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_list_link, "field 'shoppingList' and method 'launchShoppingList'");
    target.shoppingList = Utils.castView(view, R.id.shopping_list_link, "field 'shoppingList'", TextView.class);
    shoppingListLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchShoppingList();
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_link, "field 'loyalty' and method 'launchLoyalty'");
    target.loyalty = Utils.castView(view, R.id.loyalty_link, "field 'loyalty'", TextView.class);
    loyaltyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchLoyalty();
      }
    });
    // The badge is only looked up and cast; it gets no click listener, so no view field is kept
    // for it here.
    target.notificationsBadge = Utils.findRequiredViewAsType(source, R.id.notifications_drawer_item_badge, "field 'notificationsBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.storemap_link, "field 'storemap' and method 'launchStoremap'");
    target.storemap = Utils.castView(view, R.id.storemap_link, "field 'storemap'", TextView.class);
    storemapLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchStoremap();
      }
    });
    // The last four links have no field on the target and are found only to attach listeners;
    // notifications is the only handler that receives the clicked view.
    view = Utils.findRequiredView(source, R.id.notifications_link, "method 'launchNotifications'");
    notificationsLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchNotifications(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_link, "method 'launchSettings'");
    settingsLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_link, "method 'launchLocation'");
    locationLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_link, "method 'launchAbout'");
    aboutLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchAbout();
      }
    });

    // Colors are resolved once at bind time, so these int fields keep the values from the context
    // current at that moment.
    Context context = source.getContext();
    target.primaryColor = ContextCompat.getColor(context, R.color.ci_primary);
    target.backgroundColor = ContextCompat.getColor(context, R.color.background_navigation_drawer);
    target.backgroundActive = ContextCompat.getColor(context, R.color.background_navigation_drawer_active_item);
  }

  @Override
  public void unbind() {
    BaseNavigationDrawerView target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields this binding assigned are cleared; the colors stay set on the target.
    target.startscreen = null;
    target.favoriteStores = null;
    target.industries = null;
    target.shoppingList = null;
    target.loyalty = null;
    target.notificationsBadge = null;
    target.storemap = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // anonymous listeners that capture target.
    startscreenLinkView.setOnClickListener(null);
    startscreenLinkView = null;
    favoriteStoresLinkView.setOnClickListener(null);
    favoriteStoresLinkView = null;
    industriesLinkView.setOnClickListener(null);
    industriesLinkView = null;
    shoppingListLinkView.setOnClickListener(null);
    shoppingListLinkView = null;
    loyaltyLinkView.setOnClickListener(null);
    loyaltyLinkView = null;
    storemapLinkView.setOnClickListener(null);
    storemapLinkView = null;
    notificationsLinkView.setOnClickListener(null);
    notificationsLinkView = null;
    settingsLinkView.setOnClickListener(null);
    settingsLinkView = null;
    locationLinkView.setOnClickListener(null);
    locationLinkView = null;
    aboutLinkView.setOnClickListener(null);
    aboutLinkView = null;
  }
}
