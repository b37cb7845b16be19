/*
 * Shows the favorite stores as a vertical RecyclerView for editing, reusing the given adapter with
 * a dedicated row layout. A private item decoration adds space above the first row and below the
 * last one, and gives only the last row a small elevation.
 */
package com.brivitro.android.activity.startscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.brivitro.android.R;
import com.brivitro.android.adapter.FavoriteStoreListAdapter;

/**
 * Built only from code with its adapter, so the XML constructor check is silenced.
 */
@SuppressLint("ViewConstructor")
public class StorefilterEditView extends RecyclerView {
    public StorefilterEditView(Context context, FavoriteStoreListAdapter favoriteStoreListAdapter) {
        super(context);
        // A fixed id lets the framework save and restore this list's state across recreation.
        setId(R.id.storefilter_edit_view);

        // Set before setAdapter so rows are created with the edit layout from the start.
        favoriteStoreListAdapter.setItemLayout(R.layout.item_storefilter_edit);

        setNestedScrollingEnabled(true);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        setAdapter(favoriteStoreListAdapter);
        addItemDecoration(new StorefilterItemDecoration(getResources().getDisplayMetrics()));
    }

    private static class StorefilterItemDecoration extends ItemDecoration {
        private static final int TOP_PADDING_DP = 32;
        private static final int BOTTOM_PADDING_DP = 80;
        private static final int ELEVATION_DP = 1;

        private final int topPadding;
        private final int bottomPadding;
        private final float elevation;

        public StorefilterItemDecoration(DisplayMetrics metrics) {
            // Converted once for the screen density, e.g. at density 3.0 this gives 96px top,
            // 240px bottom and 3px elevation.
            topPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOP_PADDING_DP, metrics);
            bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BOTTOM_PADDING_DP, metrics);
            elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ELEVATION_DP, metrics);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // With a single item both conditions hold, so that row gets the top padding, the
            // bottom padding and the elevation.
            int itemPosition = parent.getChildAdapterPosition(view);

            // Apply the top padding to only the first item.
            if (itemPosition == 0) {
                outRect.top = topPadding;
            }

            // Apply the bottom padding and the elevation to only the last item.
            if (itemPosition == state.getItemCount() - 1) {
                outRect.bottom = bottomPadding;
                // Elevation is set here because this runs for every row on layout; the else branch
                // resets it to zero on recycled views that used to be last.
                view.setElevation(elevation);
            } else {
                view.setElevation(0);
            }
        }
    }
}
