/*
 * Shows the scan history as a vertical RecyclerView inside a scroll view, with three panels:
 * migration progress, empty history and the list. setMigrationProgress, showEmpty and showHistory
 * each make exactly one of them visible. It implements the presenter's View by delegating list and
 * selection work to ScanHistoryAdapter and by wiring the adapter's click, selection and load-more
 * listeners to the presenter set through setPresenter. It also uses a floating action button found
 * on window attach as the delete trigger, and turns item clicks into activity launches or URI
 * handling.
 */
package com.brivitro.android.scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.entity.cim.ScanHistoryItem;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.product_summary.ProductSummaryActivity;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.webview.ResultViewActivity;
import com.brivitro.android.webview.ThirdPartyWebviewActivity;
import com.brivitro.android.widget.LeftOffsetDividerItemDecoration;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ScanHistoryView extends NestedScrollView implements ScanHistoryPresenter.View {
    /**
     * Filled in by ButterKnife.bind in the constructor, so these fields are null before that call.
     */
    @BindView(R.id.scan_history_migration) View migrationContainer;
    @BindView(R.id.migration_progress) TextView migration;
    @BindView(R.id.empty_scan_history) View emptyHistory;
    @BindView(R.id.scan_history_container) View historyContainer;
    @BindView(R.id.scan_history) RecyclerView history;
    private final ScanHistoryAdapter adapter;
    /**
     * Stays null until onAttachedToWindow, so code that touches it must allow for null.
     */
    private FloatingActionButton deleteButton;
    private final AppSettings appSettings;
    /**
     * Converted to pixels per screen density; at density 2.0 the divider starts 184 px from the
     * left.
     */
    private static final int DIVIDER_LEFT_OFFSET_DP = 92;
    private final ActivityNavigationUriMatcherListenerFactory activityNavigationUriMatcherListenerFactory;
    private ScanHistoryPresenter presenter;


    public ScanHistoryView(Context context, AppSettings appSettings, ActivityNavigationUriMatcherListenerFactory activityNavigationUriMatcherListenerFactory) {
        super(context);
        // The layout must be inflated into this view before bind, or the view lookups find
        // nothing.
        inflate(getContext(), R.layout.scan_history_view, this);
        ButterKnife.bind(this);

        this.appSettings = appSettings;
        this.activityNavigationUriMatcherListenerFactory = activityNavigationUriMatcherListenerFactory;

        adapter = new ScanHistoryAdapter();
        this.history.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.history.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the RecyclerView does not scroll on its own, so the outer
        // scroll view handles scrolling.
        this.history.setNestedScrollingEnabled(false);

        float offsetInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DIVIDER_LEFT_OFFSET_DP, getResources().getDisplayMetrics());
        this.history.addItemDecoration(new LeftOffsetDividerItemDecoration(getContext(), (int)offsetInPx));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The delete button is looked up on attach, not in the constructor, and gets a new icon
        // and click listener on every attach.
        deleteButton = Utils.findFAB(this);
        deleteButton.setImageResource(R.drawable.ic_delete_white_32dp);
        deleteButton.setOnClickListener(view -> {
            // presenter may already be detached
            if (presenter != null)
                presenter.onDeleteItems();
        });
    }

    @Override
    public void setPresenter(ScanHistoryPresenter presenter) {
        // Passing null removes all three adapter listeners, so clicks after detach do not reach an
        // old presenter.
        this.presenter = presenter;
        if (presenter != null) {
            adapter.setItemClickListener(presenter::onItemClick);
            adapter.setSelectionChangeListener(presenter::onSelectionChanged);
            adapter.setLoadMoreThresholdReachedListener(presenter::onLoadMoreItems);
        } else {
            adapter.setItemClickListener(null);
            adapter.setSelectionChangeListener(null);
            adapter.setLoadMoreThresholdReachedListener(null);
        }
    }

    @Override
    public void setMigrationProgress(int currentlyMigrating, int total) {
        migrationContainer.setVisibility(VISIBLE);
        emptyHistory.setVisibility(GONE);
        historyContainer.setVisibility(GONE);
        // The string resource receives the one-based current index and the total, in that order.
        migration.setText(getResources().getString(R.string.migration_progress, currentlyMigrating, total));
    }

    @Override
    public void showEmpty() {
        migrationContainer.setVisibility(GONE);
        emptyHistory.setVisibility(VISIBLE);
        historyContainer.setVisibility(GONE);
    }

    @Override
    public void showHistory() {
        migrationContainer.setVisibility(GONE);
        emptyHistory.setVisibility(GONE);
        historyContainer.setVisibility(VISIBLE);
    }

    @Override
    public void setItems(List<ScanHistoryItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void addItems(List<ScanHistoryItem> items) {
        adapter.addItems(items);
    }

    @Override
    public void removeItem(ScanHistoryItem item) {
        adapter.removeItem(item);
    }

    public void showItemsDeletedMessage(int itemsDeletedCount) {
        // The count serves both to choose the plural form and as the format argument, so 1 and 3
        // can produce different wording.
        String msg = getResources().getQuantityString(R.plurals.items_deleted, itemsDeletedCount, itemsDeletedCount);
        Snackbar.make(this, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Opens the product screen with PI and PINS as given and a fixed COUNTRY extra of DE.
     */
    public void showProduct(String PI, String PINS) {
        Intent productDetailIntent = new Intent(getContext(), ProductSummaryActivity.class);
        productDetailIntent.putExtra("PI", PI);
        productDetailIntent.putExtra("PINS", PINS);
        productDetailIntent.putExtra("COUNTRY", "DE");
        getContext().startActivity(productDetailIntent);
    }

    public void showUrl(String url, AppUriMatcher uriMatcher) {
        Uri uri = Uri.parse(url);

        // URIs whose scheme the matcher accepts go to in-app navigation. Web-like strings go to
        // ResultViewActivity if they match the whitelist and to ThirdPartyWebviewActivity
        // otherwise. Any other string is ignored.
        if (uriMatcher.hasValidScheme(uri)) {
            uriMatcher.parse(uri, activityNavigationUriMatcherListenerFactory.create(getContext(), uri, false));
        } else if (url.startsWith("https://") || url.startsWith("http://") || url.startsWith("www.")) {
            if (appSettings.matchesWhitelist(url)) {
                Intent intent = new Intent(getContext(), ResultViewActivity.class);
                intent.putExtra("com.brivitro.android.SearchUrl", url);
                getContext().startActivity(intent);
            } else {
                Intent wvIntent = new Intent(getContext(), ThirdPartyWebviewActivity.class);
                wvIntent.setAction("com.brivitro.android.PRODUCTSUMMARY");
                wvIntent.putExtra("com.brivitro.android.ResultHandlerUrl", url);
                getContext().startActivity(wvIntent);
            }
        }
    }

    @Override
    public void setDeleteButtonVisible(boolean visible) {
        // The presenter may call this before the view is attached, when no button has been found
        // yet.
        if (deleteButton != null)
            deleteButton.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setSelectionMode(boolean enabled) {
        adapter.setSelectionMode(enabled);
    }

    @Override
    public int getSelectedItemsCount() {
        return adapter.getSelectedItemsCount();
    }

    @Override
    public boolean isAllSelected() {
        return adapter.isAllSelected();
    }

    @Override
    public void selectAll() {
        adapter.selectAll();
    }

    @Override
    public void deselectAll() {
        adapter.deselectAll();
    }

    @Override
    public List<ScanHistoryItem> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
