/*
 * Binds the two required child views of NotificationsView by id; findRequiredView throws if either
 * is missing. unbind nulls both fields and works once, and a second call throws
 * IllegalStateException.
 */
package com.brivitro.android.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class NotificationsView_ViewBinding implements Unbinder {
  private NotificationsView target;

  /**
   * Uses the view itself as the source in which the children are looked up.
   */
  public NotificationsView_ViewBinding(NotificationsView target) {
    this(target, target);
  }

  public NotificationsView_ViewBinding(NotificationsView target, View source) {
    this.target = target;

    target.notifications = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'notifications'", RecyclerView.class);
    target.noNotifications = Utils.findRequiredView(source, R.id.no_notifications, "field 'noNotifications'");
  }

  @Override
  public void unbind() {
    NotificationsView target = this.target;
    // target was cleared by the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifications = null;
    target.noNotifications = null;
  }
}
