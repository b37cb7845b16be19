/*
 * FrameLayout that lists notifications in a vertical RecyclerView and shows an empty-state view
 * when there are none, acting as the presenter's View. Most calls are delegated to
 * NotificationsAdapter, which holds the items and the selection. setPresenter wires presenter
 * callbacks into the adapter and the delete button, and clears them when given null. The delete
 * button is a floating action button found only once the view is attached to a window, so earlier
 * visibility calls have no button to change.
 */
package com.brivitro.android.notifications;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.entity.Notification;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.uri_matching.AppUriMatcher;

import java.util.List;

/**
 * View class for the notification activity.
 */
@SuppressLint("ViewConstructor")
public class NotificationsView extends FrameLayout implements NotificationsPresenter.View {
    /**
     * Created once in the constructor and kept for the view's lifetime; the selection state lives
     * in it.
     */
    private final NotificationsAdapter adapter;
    private final ViewUriFallbackAppUriListenerFactory listenerFactory;

    @BindView(R.id.notifications)
    RecyclerView notifications;
    @BindView(R.id.no_notifications)
    View noNotifications;

    /**
     * Null until a presenter is set and after it is cleared; the button's click handler checks it,
     * so clicks then do nothing.
     */
    private OnDeleteButtonClickListener deleteButtonClickListener;
    /**
     * Null until onAttachedToWindow finds a button, and stays null if none is found.
     */
    private FloatingActionButton deleteButton;

    public NotificationsView(Context context, ViewUriFallbackAppUriListenerFactory listenerFactory) {
        super(context);

        this.listenerFactory = listenerFactory;

        // Binding must follow inflation so the bound fields resolve to the inflated children.
        inflate(context, R.layout.notifications_view, this);
        ButterKnife.bind(this);

        notifications.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        adapter = new NotificationsAdapter();
        notifications.setAdapter(adapter);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The button gets the delete icon and a click handler that calls whatever listener is
        // current at click time, not the one present now.
        deleteButton = Utils.findFAB(this);

        if (deleteButton != null) {
            deleteButton.setImageResource(R.drawable.ic_delete_white_32dp);
            deleteButton.setOnClickListener(v -> {
                if (deleteButtonClickListener != null) {
                    deleteButtonClickListener.onDeleteButtonClick();
                }
            });
        }
    }

    /**
     * Passing null unhooks the adapter listeners and the delete handler, so the view keeps no
     * reference to a detached presenter.
     */
    @Override
    public void setPresenter(NotificationsPresenter presenter) {
        if (presenter != null) {
            adapter.setClickListener(presenter::onClick);
            adapter.setImpressionListener(presenter::onImpression);
            adapter.setSelectionChangeListener(presenter::onSelectionChange);
            deleteButtonClickListener = presenter::onDeleteButtonClick;
        } else {
            adapter.setClickListener(null);
            adapter.setImpressionListener(null);
            adapter.setSelectionChangeListener(null);
            deleteButtonClickListener = null;
        }
    }

    /**
     * An empty list hides the RecyclerView and shows the empty-state view; the adapter receives
     * the list either way.
     */
    @Override
    public void set(List<Notification> notifications) {
        if (notifications.isEmpty()) {
            this.notifications.setVisibility(GONE);
            noNotifications.setVisibility(VISIBLE);
        } else {
            this.notifications.setVisibility(VISIBLE);
            noNotifications.setVisibility(GONE);
        }
        adapter.setNotifications(notifications);
    }

    @Override
    public void update(Notification notification) {
        adapter.updateNotification(notification);
    }


    /**
     * Builds a new listener for each URI and sets the "notification" source on it before it goes
     * to the matcher.
     */
    @Override
    public AppUriMatcher.Callback getListener(Uri uri) {
        ViewUriFallbackAppUriListener listener = listenerFactory.create(getContext(), uri);
        listener.setBrochureLoyaltySource("notification");
        return listener;
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        adapter.setSelectionMode(selectionMode);
    }

    @Override
    public boolean hasAllSelected() {
        return adapter.hasAllSelected();
    }

    @Override
    public void selectAll() {
        adapter.selectAll();
    }

    @Override
    public void unselectAll() {
        adapter.unselectAll();
    }

    @Override
    public int getSelectionCount() {
        return adapter.getSelectionCount();
    }

    /**
     * Does nothing when no floating button was found.
     */
    @Override
    public void setDeleteButtonVisibility(boolean visibility) {
        if (deleteButton != null) {
            deleteButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public List<Notification> getSelected() {
        return adapter.getSelected();
    }

    /**
     * Holds the delete handler apart from the presenter type so setPresenter(null) can clear it.
     */
    private interface OnDeleteButtonClickListener {
        void onDeleteButtonClick();
    }
}
