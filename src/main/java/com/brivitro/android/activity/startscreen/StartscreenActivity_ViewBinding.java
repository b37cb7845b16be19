/*
 * Butter Knife binder that finds six required views under a root view and assigns them to
 * StartscreenActivity fields; unbind() later sets those fields back to null.
 */
package com.brivitro.android.activity.startscreen;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;
import com.brivitro.android.widget.FABMenu;

public final class StartscreenActivity_ViewBinding implements Unbinder {
  private StartscreenActivity target;

  public StartscreenActivity_ViewBinding(StartscreenActivity target) {
    // With no root given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StartscreenActivity_ViewBinding(StartscreenActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.startscreen_toolbar, "field 'toolbar'", StartscreenToolbar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
    target.dimOverlay = Utils.findRequiredView(source, R.id.dim_overlay, "field 'dimOverlay'");
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FABMenu.class);
    target.screenDim = Utils.findRequiredView(source, R.id.screen_dim, "field 'screenDim'");
    target.brochurestreamNavigation = Utils.findRequiredViewAsType(source, R.id.brochurestream_navigation, "field 'brochurestreamNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    StartscreenActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.content = null;
    target.dimOverlay = null;
    target.fabMenu = null;
    target.screenDim = null;
    target.brochurestreamNavigation = null;
  }
}
