/*
 * Shows the scan history by wiring a ScanHistoryView to a presenter and answering the presenter's
 * callbacks. The first page comes through a support Loader and reaches the presenter in
 * onLoadFinished; later pages come from the same loader's loadNextPage, observed on the main
 * thread, and are appended with addItems. Edit state lives in showEditAsDone, which switches the
 * menu icon, lets back leave edit mode and decides whether the title shows the selection count.
 */
package com.brivitro.android.scan;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.activity.NavigationMenuActivity;
import com.brivitro.android.activity.startscreen.StartscreenToolbar;
import com.brivitro.android.entity.cim.ScanHistoryItem;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.widget.BottomNavigation;
import com.brivitro.android.widget.NavigationDrawerView;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The scan history: the list of scanned products and URLs (ScanHistoryView), loaded page by page
 * through a ScanHistoryLoader; edit mode selects entries to delete.
 */
public class ScanHistoryActivity extends NavigationMenuActivity
        implements ScanHistoryPresenter.ActivityCallbacks, LoaderManager.LoaderCallbacks<List<ScanHistoryItem>> {
    /**
     * The only loader id this screen starts.
     */
    private static final int LOADER_ID = 0;

    @Inject ScanHistoryPresenterFactory presenterFactory;
    @Inject ScanHistoryLoaderFactory loaderFactory;
    @Inject RuntimeToggles runtimeToggles;
    @Inject AppSettings appSettings;
    @Inject ActivityNavigationUriMatcherListenerFactory activityNavigationUriMatcherListenerFactory;
    @Inject Toaster toaster;
    @Inject Permissions permissions;
    @Inject Settings settings;

    @BindView(R.id.startscreen_toolbar) StartscreenToolbar toolbar;

    private ScanHistoryPresenter presenter;
    /**
     * Set in onCreateLoader and cleared in onLoaderReset; while null, requests for more items are
     * skipped.
     */
    private ScanHistoryLoader loader;
    /**
     * Holds next-page subscriptions so onDestroy can cancel them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Mirrors the presenter's edit state as last reported through setShowEditAsDone.
     */
    private boolean showEditAsDone;
    private boolean selectAllVisible;
    private int selectedItemsCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so the injected fields are set before the toolbar and presenter
        // below read them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar.setRuntimeToggles(runtimeToggles);
        toolbar.setSettings(settings);
        setTitle(R.string.scan_history_title);

        ScanHistoryView view = new ScanHistoryView(this, appSettings, activityNavigationUriMatcherListenerFactory);
        setContentView(view);

        // The presenter gets this activity as its callbacks before the view is attached.
        presenter = presenterFactory.create(this);
        presenter.attachView(view);
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.activity_scan_history);
    }

    @Override
    protected void onDestroy() {
        // Pending page requests are cancelled before detaching, so no late result calls
        // presenter.addItems on a detached presenter.
        disposables.clear();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void setActiveNavigationMenuItem(NavigationDrawerView drawer, BottomNavigation bottomNavigation) {
        // the history has no entry of its own in the drawer or the bottom bar
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menus are inflated every time; onPrepareOptionsMenu then sets the edit icon and
        // hides select-all as needed.
        getMenuInflater().inflate(R.menu.edit, menu);
        getMenuInflater().inflate(R.menu.select_all, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem edit = menu.findItem(R.id.action_edit);
        edit.setIcon(showEditAsDone ? R.drawable.ic_done_24dp : R.drawable.ic_edit_24dp);
        menu.findItem(R.id.action_select_all).setVisible(selectAllVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            presenter.toggleEditState();
            return true;
        } else if (item.getItemId() == R.id.action_select_all) {
            presenter.toggleSelectAll();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In edit mode back only leaves edit mode and keeps the screen open.
        if (showEditAsDone) {
            presenter.setEditState(false);
        } else {
            super.onBackPressed();
        }
    }

    // ActivityCallbacks

    @Override
    public void loadHistory() {
        // restartLoader drops any loader under this id and builds a fresh one through
        // onCreateLoader instead of reusing the old loader's data.
        getSupportLoaderManager().restartLoader(LOADER_ID, null, this);
    }

    @Override
    public void loadMoreItems() {
        // Before the first loader exists or after a reset there is nothing to page, so the call
        // does nothing.
        if (loader != null) {
            // Results are observed on the main thread because addItems updates the list; failures
            // go to the toaster instead of the presenter.
            disposables.add(loader.loadNextPage()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(items -> presenter.addItems(items), throwable -> toaster.informUserOfRequestError(throwable)));
        }
    }

    @Override
    public void setShowEditAsDone(boolean visible) {
        showEditAsDone = visible;
        // Invalidating makes the framework call onPrepareOptionsMenu again, which reads the new
        // flag.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void setSelectAllVisible(boolean visible) {
        selectAllVisible = visible;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void setSearchVisible(boolean visible) {
        // The toolbar layout may lack the search frame, so a missing one is ignored.
        View searchFrame = toolbar.findViewById(R.id.toolbar_frame);
        if (searchFrame != null) {
            searchFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSelectedItemsCount(int count) {
        selectedItemsCount = count;
        // For example, 3 selected in edit mode shows the plural "selected" text for 3; zero
        // selected or leaving edit mode restores the history title.
        if (showEditAsDone && count > 0) {
            setTitle(getResources().getQuantityString(R.plurals.selected, count, count));
        } else {
            setTitle(R.string.scan_history_title);
        }
    }

    // LoaderCallbacks

    @Override
    public Loader<List<ScanHistoryItem>> onCreateLoader(int id, Bundle args) {
        // Kept so loadMoreItems can ask this loader for further pages.
        loader = loaderFactory.create();
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<List<ScanHistoryItem>> loader, List<ScanHistoryItem> data) {
        // Null data counts as a failed load; the presenter keeps its current items.
        if (data == null) {
            toaster.informUserOfRequestError();
            return;
        }
        presenter.setItems(data);
    }

    @Override
    public void onLoaderReset(Loader<List<ScanHistoryItem>> loader) {
        // Dropping the reference stops loadMoreItems from using a reset loader.
        this.loader = null;
    }
}
