/*
 * Drives the notification list screen. It loads visible notifications from NotificationsManager
 * into the attached View, and turns list clicks into read marks, tracking events and URI
 * navigation. It also runs an edit mode in which selected items can be hidden. attachView
 * registers a local broadcast receiver for two update actions, asks the manager for fresh data and
 * shows what is already available; each later broadcast either reloads the list or shows an error
 * toast. The edit flag is shared state that setEditState keeps in step with the view's selection
 * mode and the activity's edit state, and detachView unregisters the receiver and clears the
 * view's listeners.
 */
package com.brivitro.android.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Notification;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.AppUriMatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Presenter for the notification view.
 */
@SuppressWarnings("unused")
@AutoFactory
public class NotificationsPresenter extends Presenter<NotificationsPresenter.View> {
    /**
     * Action names; the receiver's switch matches the same literal strings, so renaming an action
     * means changing both places.
     */
    private static final IntentFilter NOTIFICATIONS_UPDATED = new IntentFilter("notifications-json-updated");
    private static final IntentFilter NOTIFICATIONS_UPDATE_FAILED = new IntentFilter("notifications-json-failed-error");
    private static final String STATE_EDIT_STATE = "edit_state";

    // injected in constructor
    private final NotificationsManager notificationsManager;
    private final LocalBroadcastManager localBroadcastManager;
    private final CimTrackerEventClient cimTrackerEventClient;
    private final Mixpanel mixpanel;
    private final Toaster toaster;
    private final AppUriMatcher uriMatcher;

    /**
     * One receiver instance serves both filters and lives as long as the presenter, so the same
     * object can later be unregistered.
     */
    private final BroadcastReceiver broadcastReceiver;

    private final ActivityCallbacks activityCallbacks;

    /**
     * True while the list is in selection mode; it starts false and changes only through
     * setEditState.
     */
    private boolean isInEditState = false;

    public NotificationsPresenter(ActivityCallbacks activityCallbacks,
                                  @Provided NotificationsManager notificationsManager,
                                  @Provided LocalBroadcastManager localBroadcastManager,
                                  @Provided CimTrackerEventClient cimTrackerEventClient,
                                  @Provided Mixpanel mixpanel,
                                  @Provided Toaster toaster,
                                  @Provided AppUriMatcher uriMatcher) {
        this.activityCallbacks = activityCallbacks;
        this.notificationsManager = notificationsManager;
        this.localBroadcastManager = localBroadcastManager;
        this.cimTrackerEventClient = cimTrackerEventClient;
        this.mixpanel = mixpanel;
        this.toaster = toaster;
        broadcastReceiver = new BroadcastReceiver();
        this.uriMatcher = uriMatcher;
    }

    /**
     * Marks the item read and redraws its row before tracking, then hands the notification's URL
     * to the URI matcher together with a callback the view builds for that URI.
     */
    public void onClick(Notification notification, String code) {
        notificationsManager.markAsRead(notification);
        getView().update(notification);

        trackNotification(notification, code, "CLICK");

        Uri uri = Uri.parse(notification.getUrl());
        uriMatcher.parse(uri, getView().getListener(uri));
    }

    public void onImpression(Notification notification, String code) {
        trackNotification(notification, code, "SHOW");
    }

    /**
     * The tracked state is read after the toggle, so leaving edit mode sends "disabled".
     */
    public void onToggleEditState() {
        setEditState(!isInEditState);
        mixpanel.trackUserEvent("notificationcenter.edit.toggle", "state", isInEditState ? "enabled" : "disabled");
    }

    /**
     * Acts as a toggle: when every item is already selected it clears the selection and hides the
     * delete button, otherwise it selects everything and shows the button.
     */
    public void onSelectAll() {
        String markedState;
        if (getView().hasAllSelected()) {
            getView().unselectAll();
            getView().setDeleteButtonVisibility(false);
            markedState = "unmarked";
        } else {
            getView().selectAll();
            getView().setDeleteButtonVisibility(true);
            markedState = "marked";
        }
        mixpanel.trackUserEvent("notificationcenter.markall.toggle", "state", markedState);
    }

    /**
     * Runs on each selection change reported by the adapter; a count above zero, e.g. 3, goes to
     * the activity, while zero restores the title and hides the delete button.
     */
    public void onSelectionChange() {
        int selectionCount = getView().getSelectionCount();
        if (selectionCount > 0) {
            activityCallbacks.setSelectionCount(selectionCount);
            getView().setDeleteButtonVisibility(true);
        } else {
            activityCallbacks.resetTitle();
            getView().setDeleteButtonVisibility(false);
        }
    }

    /**
     * Hides the selected items through the manager and, once that completes on the main thread,
     * leaves edit mode and reloads, so hidden items drop out of the shown list.
     */
    public void onDeleteButtonClick() {
        mixpanel.trackUserEvent("notificationcenter.delete.click");
        notificationsManager.hide(getView().getSelected())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    setEditState(false);
                    onUpdate();
                });
    }

    /**
     * Back first leaves edit mode; only a press outside edit mode finishes the activity.
     */
    public void onBackPressed() {
        if (isInEditState) {
            setEditState(false);
        } else {
            activityCallbacks.finish();
        }
    }

    /**
     * Returns an empty bundle, so nothing, including the edit flag, is carried over through saved
     * state.
     */
    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    @Override
    public void parseState(Bundle state) {
    }

    /**
     * Registering before the request means update broadcasts that follow it reach this presenter;
     * onUpdate then shows the list the manager already has. The view only receives the presenter
     * as its listener after the list has been requested.
     */
    @Override
    public void attachView(View view) {
        super.attachView(view);
        localBroadcastManager.registerReceiver(broadcastReceiver, NOTIFICATIONS_UPDATED);
        localBroadcastManager.registerReceiver(broadcastReceiver, NOTIFICATIONS_UPDATE_FAILED);
        notificationsManager.requestNotifications();
        onUpdate();

        view.setPresenter(this);
    }

    /**
     * A single unregister call removes the receiver from both filters; the view's listeners are
     * cleared before the base class drops the view.
     */
    @Override
    public Bundle detachView() {
        localBroadcastManager.unregisterReceiver(broadcastReceiver);

        getView().setPresenter(null);
        return super.detachView();
    }

    /**
     * Sends a tracking event only for notifications with a non-empty tracking key. A missing
     * button name falls back to the URL and a missing link name to the caller's code; e.g. empty
     * additional1 and additional2 with code "A" send the URL and "A".
     */
    private void trackNotification(Notification notification, String code, String type) {
        String newsletterKey = notification.getTrackingKey();
        if (TextUtils.isEmpty(newsletterKey)) return;

        String buttonName = notification.getAdditional1();
        if (TextUtils.isEmpty(buttonName)) {
            buttonName = notification.getUrl();
        }

        String linkName = notification.getAdditional2();
        if (TextUtils.isEmpty(linkName)) {
            linkName = code;
        }

        cimTrackerEventClient.trackUserEvent(newsletterKey, type, buttonName, notification.getTerm(), linkName);
    }

    /**
     * Loads populated notifications, keeps the visible ones, collects them into one list and
     * delivers it on the main thread. The result is dropped if the view was detached in the
     * meantime; otherwise the list is shown, the edit action is offered only for a non-empty list,
     * and the shown items are marked seen.
     */
    private void onUpdate() {
        notificationsManager.getPopulatedNotifications()
                .filter(Notification::isVisible)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notifications -> {
                    if (hasViewAttached()) {
                        getView().set(notifications);
                        activityCallbacks.setEditVisibility(!notifications.isEmpty());
                        notificationsManager.markAsSeen(notifications);
                    }
                });
    }

    private void onUpdateFailed() {
        toaster.informUserOfRequestError();
    }

    /**
     * Entering edit mode shows the delete button only if something is already selected; leaving it
     * clears the selection, hides the button and restores the title.
     */
    private void setEditState(boolean edit) {
        isInEditState = edit;
        getView().setSelectionMode(isInEditState);
        activityCallbacks.setEditState(isInEditState);

        if (isInEditState) {
            getView().setDeleteButtonVisibility(getView().getSelectionCount() > 0);
        } else {
            getView().unselectAll();
            getView().setDeleteButtonVisibility(false);
            activityCallbacks.resetTitle();
        }
    }

    /**
     * Interface for activity callbacks.
     */
    public interface ActivityCallbacks {
        void setEditState(boolean editState);
        void setEditVisibility(boolean visibility);
        void setSelectionCount(int selectionCount);
        void resetTitle();
        void finish();
    }

    /**
     * Interface between presenter and views.
     */
    public interface View {
        /**
         * Returns the callback the URI matcher reports to when a clicked notification's URL is
         * parsed.
         */
        AppUriMatcher.Callback getListener(Uri uri);

        void setPresenter(NotificationsPresenter presenter);

        void set(List<Notification> notifications);

        void update(Notification notification);

        void setSelectionMode(boolean isInEditState);

        boolean hasAllSelected();

        void unselectAll();

        void selectAll();

        int getSelectionCount();

        void setDeleteButtonVisibility(boolean visibility);

        List<Notification> getSelected();
    }

    /**
     * Routes the two known actions to reload or to the error toast; any other action is ignored.
     */
    private final class BroadcastReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case "notifications-json-updated":
                    onUpdate();
                    break;
                case "notifications-json-failed-error":
                    onUpdateFailed();
                    break;
            }
        }
    }
}
