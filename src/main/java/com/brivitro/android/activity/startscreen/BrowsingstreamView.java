/*
 * Shows the browsing stream as a pull-to-refresh grid and acts as the view side of a
 * BrowsingstreamPresenter. The constructor picks one or two columns from the screen width, and
 * onSizeChanged centers that fixed-width column with equal left and right padding. setPresenter
 * routes the refresh, impression, click and reload callbacks to the presenter. setLoading(true)
 * empties the adapter and shows the spinner until setStream supplies clusters. Navigation requests
 * from the presenter become intents that start other activities.
 */
package com.brivitro.android.activity.startscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.brivitro.android.R;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.activity.MoreOffersActivity;
import com.brivitro.android.brochure.BrochureActivity;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Browsingstream;

import java.util.List;

@SuppressLint("ViewConstructor")
public class BrowsingstreamView extends SwipeRefreshLayout
                                implements BrowsingstreamPresenter.View {
    private static final int NARROW_LAYOUT_COLUMN_COUNT = 1;
    private static final int WIDE_LAYOUT_COLUMN_COUNT = 2;
    /**
     * Content width in dp; a screen at least WIDE_LAYOUT_WIDTH_DP wide gets the two-column layout
     * at that width, others get one column at this width.
     */
    private static final int NARROW_LAYOUT_WIDTH_DP = 360;
    private static final int WIDE_LAYOUT_WIDTH_DP = 712;
    private final RecyclerView stream;
    private final BrowsingstreamAdapter adapter;
    /**
     * Pixel width of the content column, fixed at construction; onSizeChanged centers the grid
     * around this width.
     */
    private final int streamWidth;
    /**
     * The layout's own left padding, read before any centering is applied, so each resize
     * recomputes from this base instead of adding onto earlier padding.
     */
    private final int basePaddingLeft;

    /**
     * Converts 712dp to pixels for this density and compares it with the screen width; at density
     * 2.0 the threshold is 1424px, so a 1440px-wide screen is wide and a 1080px one is not.
     */
    public static boolean showWideLayout(DisplayMetrics displayMetrics) {
        float wideLayoutWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, WIDE_LAYOUT_WIDTH_DP, displayMetrics);
        return displayMetrics.widthPixels >= wideLayoutWidth;
    }

    public BrowsingstreamView(Context context, BrowsingstreamAdapter adapter) {
        super(context);
        inflate(context, R.layout.browsingstream_view, this);

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        final boolean showWideLayout = showWideLayout(displayMetrics);

        this.adapter = adapter;

        stream = findViewById(R.id.stream);
        basePaddingLeft = stream.getPaddingLeft();

        streamWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, showWideLayout ? WIDE_LAYOUT_WIDTH_DP : NARROW_LAYOUT_WIDTH_DP, displayMetrics);

        GridLayoutManager layoutManager = new GridLayoutManager(context, showWideLayout ? WIDE_LAYOUT_COLUMN_COUNT : NARROW_LAYOUT_COLUMN_COUNT);
        if (showWideLayout) {
            // Only the two-column grid asks the adapter how many columns each item spans; in the
            // one-column grid every item fills the single column anyway.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.getSpanSize(position);
                }
            });
        }

        stream.setLayoutManager(layoutManager);
        stream.setAdapter(adapter);

        // Pull-to-refresh is only possible while the first item is completely visible.
        setOnChildScrollUpCallback((parent, child) -> layoutManager.findFirstCompletelyVisibleItemPosition() != 0);
        setEnabled(true);
        // Starts out loading, with an empty adapter and the spinner showing, until the presenter
        // delivers a stream or calls setLoading(false).
        setLoading(true);
        setColorSchemeResources(R.color.confetti_blue, R.color.confetti_green, R.color.confetti_red, R.color.confetti_yellow);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int top = stream.getPaddingTop();
        // Centers the column; e.g. at density 2.0 the narrow width is 720px, so w=1000 gives
        // (1000-720)/2 = 140px added to the base padding on each side. The top padding is also
        // reused as the bottom padding.
        int horizontalPadding = basePaddingLeft + (w-streamWidth)/2;
        stream.setPadding(horizontalPadding, top, horizontalPadding, top);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        // The keys "view" and "layoutManager" must match those read in onRestoreInstanceState; the
        // layout manager state keeps the scroll position.
        state.putParcelable("view", super.onSaveInstanceState());
        state.putParcelable("layoutManager", stream.getLayoutManager().onSaveInstanceState());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a Bundle is ignored, so neither the parent nor the layout manager
        // is restored from it.
        if (state != null && state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("view"));
            stream.getLayoutManager().onRestoreInstanceState(bundle.getParcelable("layoutManager"));
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        // Every pull first clears the list and shows the spinner, then calls the given listener;
        // with a null listener a pull still clears the list.
        super.setOnRefreshListener(() -> {
            setLoading(true);
            if (listener != null) {
                listener.onRefresh();
            }
        });
    }

    @Override
    public void setPresenter(BrowsingstreamPresenter presenter) {
        // A null presenter detaches every listener, so the adapter and the refresh gesture stop
        // calling into the old presenter.
        if (presenter != null) {
            setOnRefreshListener(presenter::onRefresh);
            adapter.setOfferImpressionListener(presenter::onOfferImpression);
            adapter.setBrochureClickListener(presenter::onBrochureClick);
            adapter.setBrandClickListener(presenter::onBrandClick);
            adapter.setAllOffersClickListener(presenter::onAllOffersClick);
            // The adapter's reload calls presenter.onRefresh directly, without going through the
            // pull wrapper, so it does not clear the list or start the spinner itself.
            adapter.setReloadListener(presenter::onRefresh);
        } else {
            setOnRefreshListener(null);
            adapter.setOfferImpressionListener(null);
            adapter.setBrochureClickListener(null);
            adapter.setBrandClickListener(null);
            adapter.setAllOffersClickListener(null);
            adapter.setReloadListener(null);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            // Clears the old clusters so they are not shown under the spinner; setLoading(false)
            // keeps whatever content is there.
            adapter.setStream(null);
        }
        setRefreshing(isLoading);
    }

    @Override
    public void setStream(List<Browsingstream.Cluster> clusters) {
        adapter.setStream(clusters);
    }

    @Override
    public void showFallback() {
        adapter.showFallback();
    }

    @Override
    public void showBrochure(Brochure brochure, Brochure.PageList.Page activePage, String previewUrl) {
        Intent intent = new Intent(getContext(), BrochureActivity.class);
        intent.putExtra("brochure", brochure);
        intent.putExtra("start_page", activePage.getNumber() - 1); // pager page number is 0-based, page number is 1-based.
        intent.putExtra("preview_url", previewUrl);
        getContext().startActivity(intent);
    }

    @Override
    public void startSearch(String query, long[] selectedIds) {
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("query", query);
        // Together with the query, passes the selected industry ids to DetailActivity and sets the
        // flag that bypasses company search.
        intent.putExtra("query_bypass_company_search", true);
        intent.putExtra("industry_ids", selectedIds);
        getContext().startActivity(intent);
    }

    @Override
    public void showNewBrochures() {
        Intent intent = new Intent(getContext(), MoreOffersActivity.class);
        intent.putExtra("mode", "brochures");
        intent.putExtra("selected_tab", 1);
        getContext().startActivity(intent);
    }
}
