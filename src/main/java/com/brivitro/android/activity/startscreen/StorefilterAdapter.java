/*
 * Lists an edit entry followed by one row per store: adapter position 0 is the edit entry and
 * position n shows store n-1. onBindViewHolder picks the row kind by position, fills it through
 * the ViewHolder and colors the title by comparing the position with activePosition. setStores
 * replaces the list and resets the parallel new-offer counts, which setNewOfferCount then fills in
 * one store at a time. setActiveStore and setEditActive move the highlight, and row clicks are
 * passed on to the two listener interfaces.
 */
package com.brivitro.android.activity.startscreen;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.Store;

import java.util.Collections;
import java.util.List;

class StorefilterAdapter extends RecyclerView.Adapter<StorefilterAdapter.ViewHolder> {

    private OnEditModeSelectedListener editModeSelectedListener;
    private OnStoreSelectedListener storeSelectedListener;
    private List<Store> stores = Collections.emptyList();
    /**
     * Parallel to stores: newOfferCounts[i] belongs to stores.get(i). It is reallocated in
     * setStores, so every count returns to 0 when the list is replaced.
     */
    private long[] newOfferCounts = new long[0];

    /**
     * 0 = Edit mode is active
     * 1 = Edit mode is not active and first store is active
     * 2 = Edit mode is not active and second store is active
     * and so on...
     */
    private int activePosition = 1;

    public StorefilterAdapter() {
        // Stable ids come from getItemId: 0 for the edit entry and the store's own id for each
        // store row.
        setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_storefilter_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == 0) {
            holder.setupAsEdit(editModeSelectedListener);
        } else {
            // Position maps to index by subtracting 1; for example, position 3 reads stores.get(2)
            // and newOfferCounts[2].
            holder.setStore(stores.get(position - 1), storeSelectedListener);
            holder.updateBadge(newOfferCounts[position - 1]);
        }

        // The color is set on every bind, so a recycled holder never keeps the previous row's
        // active color.
        if (position == activePosition) {
            holder.setActive();
        } else {
            holder.setInactive();
        }
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            // edit entry
            return 0;
        } else {
            // stores
            return stores.get(position - 1).getId();
        }
    }

    @Override
    public int getItemCount() {
        // edit entry + one for each store
        return 1 + stores.size();
    }

    public void setEditModeSelectedListener(OnEditModeSelectedListener editModeSelectedListener) {
        this.editModeSelectedListener = editModeSelectedListener;
    }

    public void setStoreSelectedListener(OnStoreSelectedListener storeSelectedListener) {
        this.storeSelectedListener = storeSelectedListener;
    }

    public void setStores(List<Store> stores) {
        this.stores = stores;
        newOfferCounts = new long[stores.size()];
        notifyDataSetChanged();
    }

    public Store getStore(int index) {
        return stores.get(index);
    }

    public int getStorePosition(Store store) {
        // A store that is not in the list gives indexOf -1, so this returns 0, which is the edit
        // entry's position.
        return stores.indexOf(store) + 1;
    }

    public void setActiveStore(Store store) {
        // An unknown store gives index -1 and position 0, which highlights the edit entry.
        setActiveStore(stores.indexOf(store));
    }

    public void setActiveStore(int index) {
        setActivePosition(index + 1);
    }

    public void setEditActive() {
        setActivePosition(0);
    }

    public void setNewOfferCount(Store store, long count) {
        int storePosition = stores.indexOf(store);
        // Updates for stores missing from the list are dropped, not stored.
        if (storePosition >= 0) {
            newOfferCounts[storePosition] = count;
            notifyItemChanged(storePosition + 1);
        }
    }

    private void setActivePosition(int position) {
        int previousActivePosition = activePosition;
        activePosition = position;
        // Both the old row and the new row are notified, so the old one redraws inactive and the
        // new one active; if the two are the same, it is notified twice.
        notifyItemChanged(previousActivePosition);
        notifyItemChanged(activePosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private static final int LOGO_SIZE_DP = 32;

        @BindView(R.id.store_logo) SimpleDraweeView logo;
        @BindView(R.id.store_title) TextView title;
        @BindView(R.id.store_badge) TextView badge;
        @BindColor(R.color.ci_primary) int ciPrimary;
        @BindColor(R.color.ci_grey_dark) int ciGreyDark;

        private final int logoSize;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Converts 32 dp to pixels for the logo request; at a density of 2.0 this is 64 px.
            logoSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LOGO_SIZE_DP, itemView.getResources().getDisplayMetrics());

            logo.getHierarchy().setPlaceholderImage(R.drawable.ic_store_disabled_24dp);
            logo.getHierarchy().setFailureImage(R.drawable.ic_store_disabled_24dp);
        }

        public void setupAsEdit(final OnEditModeSelectedListener editModeSelectedListener) {
            title.setText(R.string.overview);
            logo.setImageResource(R.drawable.ic_settings_disabled_24dp);
            // The listener is captured at bind time; a listener set later on the adapter only
            // reaches this row after it is rebound.
            itemView.setOnClickListener(v -> {
                if (editModeSelectedListener != null) {
                    editModeSelectedListener.onEditModeSelected();
                }
            });
            badge.setVisibility(View.GONE);
        }

        public void setStore(final Store store, final OnStoreSelectedListener storeSelectedListener) {
            // Clears the image first, so a recycled row does not keep showing the previous store's
            // logo.
            logo.setImageURI((String) null);
            itemView.setOnClickListener(v -> {
                if (storeSelectedListener != null) {
                    storeSelectedListener.onStoreSelected(store);
                }
            });
            title.setText(store.getTitle());
            // A store without a logo shows the disabled-store icon instead of loading an image.
            if (store.getLogo() == null) {
                logo.setActualImageResource(R.drawable.ic_store_disabled_24dp);
            } else {
                logo.setImageURI(store.getLogo().getUrl(logoSize, logoSize));
            }
        }

        public void setActive() {
            title.setTextColor(ciPrimary);
        }

        public void setInactive() {
            title.setTextColor(ciGreyDark);
        }

        public void updateBadge(long newOfferCount) {
            // Zero hides the badge; any other value, negative included, is shown as text.
            if (newOfferCount == 0) {
                badge.setVisibility(View.GONE);
            } else {
                badge.setText(String.valueOf(newOfferCount));
                badge.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnStoreSelectedListener {
        void onStoreSelected(Store store);
    }

    public interface OnEditModeSelectedListener {
        void onEditModeSelected();
    }
}
