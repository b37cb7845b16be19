/*
 * Hosts the notifications screen and forwards user actions to a NotificationsPresenter, which
 * calls back to adjust the title and menu. onCreate injects dependencies, builds a
 * NotificationsView with the listener factory, creates the presenter for this activity and
 * attaches the view; onDestroy detaches it. The edit and select-all menu items start hidden. They
 * change only when the presenter calls the ActivityCallbacks methods.
 */
package com.brivitro.android.notifications;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.brivitro.android.R;
import com.brivitro.android.activity.SimpleActivity;
import com.brivitro.android.tracking.OEWATracker;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class NotificationsActivity extends SimpleActivity implements NotificationsPresenter.ActivityCallbacks {
    @Inject NotificationsPresenterFactory presenterFactory;
    @Inject ViewUriFallbackAppUriListenerFactory listenerFactory;
    @Inject OEWATracker oewaTracker;
    private NotificationsPresenter presenter;
    private MenuItem editMenuItem;
    private MenuItem selectAllMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so inherited fields are already set when the
        // parent classes run their own setup.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        NotificationsView view = new NotificationsView(this, listenerFactory);
        setContentView(view);
        // The presenter takes the activity as its callbacks target and is created only after the
        // view is set as content, then linked to it.
        presenter = presenterFactory.create(this);
        presenter.attachView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including a return from another screen, records one view with the tracker.
        oewaTracker.trackView();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
   	public boolean onCreateOptionsMenu(Menu menu) {
   		MenuInflater inflater = getMenuInflater();
   		inflater.inflate(R.menu.edit, menu);
   		inflater.inflate(R.menu.select_all, menu);
        // Both items start hidden; the presenter reveals edit through setEditVisibility and select
        // all through setEditState(true).
        editMenuItem = menu.findItem(R.id.action_edit);
        editMenuItem.setVisible(false);
        selectAllMenuItem = menu.findItem(R.id.action_select_all);
        selectAllMenuItem.setVisible(false);
   		return super.onCreateOptionsMenu(menu);
   	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                presenter.onToggleEditState();
                return true;
            case R.id.action_select_all:
                presenter.onSelectAll();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether the screen closes is left entirely to the presenter.
        presenter.onBackPressed();
    }

    @Override
    public void setEditState(boolean isEditing) {
        // The menu may not exist yet when the presenter calls back, so such calls are dropped, and
        // onCreateOptionsMenu later hides both items regardless of the earlier state.
        if (editMenuItem != null) {
            editMenuItem.setIcon(isEditing ? R.drawable.ic_done_24dp : R.drawable.ic_edit_24dp);
        }
        if (selectAllMenuItem != null) {
            selectAllMenuItem.setVisible(isEditing);
        }
    }

    @Override
    public void resetTitle() {
        setTitle(R.string.notifications_title);
    }

    @Override
    public void setSelectionCount(int count) {
        // count both picks the plural form and fills the format, so 3 yields the plural text for
        // three with 3 inserted.
        setTitle(getResources().getQuantityString(R.plurals.selected, count, count));
    }

    @Override
    public void setEditVisibility(boolean editVisibility) {
        if (editMenuItem != null) {
            editMenuItem.setVisible(editVisibility);
        }
    }
}
