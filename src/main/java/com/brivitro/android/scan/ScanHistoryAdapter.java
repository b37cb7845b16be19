/*
 * Holds the history rows and a selection set and binds them into item views. A click toggles an
 * item's selection in selection mode and otherwise goes to the item click listener; each selection
 * change reports only whether anything is selected. Binding a row near the end asks the load-more
 * listener for the next page at most once per list size, and addItems then appends what arrives.
 */
package com.brivitro.android.scan;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.cim.ScanHistoryItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of the scan history: image, title and price range (products) or the URL, with a check box
 * in selection mode. Asks for the next page when the list nears its end.
 */
public class ScanHistoryAdapter extends RecyclerView.Adapter<ScanHistoryAdapter.ViewHolder> {
    /** How many rows before the end the next page is asked for. */
    private static final int LOAD_MORE_THRESHOLD = 5;

    public interface OnItemClickListener {
        void onItemClick(ScanHistoryItem item);
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged(boolean hasSelectedItems);
    }

    public interface OnLoadMoreThresholdReachedListener {
        void onLoadMoreThresholdReached(int totalItemCount);
    }

    private final List<ScanHistoryItem> items = new ArrayList<>();
    /**
     * A LinkedHashSet keeps no duplicates and the order items were picked in, which
     * getSelectedItems returns; membership relies on ScanHistoryItem equality.
     */
    private final Set<ScanHistoryItem> selected = new LinkedHashSet<>();
    private boolean selectionMode;
    private OnItemClickListener itemClickListener;
    private OnSelectionChangeListener selectionChangeListener;
    private OnLoadMoreThresholdReachedListener loadMoreThresholdReachedListener;
    /**
     * List size at which the load-more listener last fired, or -1 before any request, so scrolling
     * over the last rows does not repeat a request until the list grows.
     */
    private int lastLoadMoreRequestCount = -1;

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectionChangeListener(OnSelectionChangeListener listener) {
        this.selectionChangeListener = listener;
    }

    public void setLoadMoreThresholdReachedListener(OnLoadMoreThresholdReachedListener listener) {
        this.loadMoreThresholdReachedListener = listener;
    }

    /**
     * A new list clears the selection and the load-more marker so the new rows can request a page
     * again; null leaves the list empty.
     */
    public void setItems(List<ScanHistoryItem> newItems) {
        items.clear();
        selected.clear();
        lastLoadMoreRequestCount = -1;
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows, e.g. 20 rows plus 10 new ones notify an insert at positions
     * 20 to 29; null or empty input changes nothing.
     */
    public void addItems(List<ScanHistoryItem> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /**
     * Finds the row by equality; an item not in the list is ignored.
     */
    public void removeItem(ScanHistoryItem item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            selected.remove(item);
            notifyItemRemoved(position);
        }
    }

    /**
     * Leaving selection mode drops the selection, and all rows rebind to show or hide their check
     * boxes.
     */
    public void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
        if (!enabled) {
            selected.clear();
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public int getSelectedItemsCount() {
        return selected.size();
    }

    public boolean isAllSelected() {
        // An empty list never counts as all selected, even though both sizes are zero.
        return !items.isEmpty() && selected.size() == items.size();
    }

    public void selectAll() {
        selected.addAll(items);
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public void deselectAll() {
        selected.clear();
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public List<ScanHistoryItem> getSelectedItems() {
        // A copy, so callers can change it without touching the selection.
        return new ArrayList<>(selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ScanHistoryItem item = items.get(position);
        // Rows without a title show pi instead.
        holder.title.setText(TextUtils.isEmpty(item.title) ? item.pi : item.title);
        // Products show their price range, other entries pi; a date adds a relative time, e.g.
        // "2,99 € · 3 hours ago", or stands alone when the first part is empty.
        String subtitle = item.type == ScanHistoryItem.TYPE_PRODUCT ? item.priceRange : item.pi;
        if (item.date != null) {
            CharSequence when = DateUtils.getRelativeTimeSpanString(item.date.getTime());
            subtitle = TextUtils.isEmpty(subtitle) ? when.toString() : subtitle + " · " + when;
        }
        holder.subtitle.setText(subtitle);
        if (item.imageUrl != null) {
            // product image urls carry "%dx%d" for the size to fetch
            int size = holder.itemView.getResources().getDimensionPixelSize(R.dimen.scan_history_image_size);
            // With a 96 px size, ".../%dx%d.jpg" becomes ".../96x96.jpg"; the English locale keeps
            // the digits ASCII, and URLs without %d are used as they are.
            holder.image.setImageURI(item.imageUrl.contains("%d")
                    ? String.format(java.util.Locale.ENGLISH, item.imageUrl, size, size) : item.imageUrl);
        } else {
            // Clearing the image keeps a recycled row from showing the previous item's picture.
            holder.image.setImageURI((String) null);
        }
        holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // Check state is set on every bind because holders are reused across items.
        holder.checkBox.setChecked(selected.contains(item));
        // The position is read at click time since inserts and removals shift rows after binding.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder.getAdapterPosition()));

        // With 20 rows, binding position 15 fires with 20; binding 16 to 19 later does nothing
        // until addItems makes the list longer.
        if (loadMoreThresholdReachedListener != null && position >= items.size() - LOAD_MORE_THRESHOLD
                && lastLoadMoreRequestCount != items.size()) {
            lastLoadMoreRequestCount = items.size();
            loadMoreThresholdReachedListener.onLoadMoreThresholdReached(items.size());
        }
    }

    private void onItemClicked(int position) {
        // A holder no longer tied to a row position reports NO_POSITION, and such clicks are
        // ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ScanHistoryItem item = items.get(position);
        if (selectionMode) {
            // remove returns false when the item was not selected, and then it is added, so one
            // click toggles.
            if (!selected.remove(item)) {
                selected.add(item);
            }
            notifyItemChanged(position);
            notifySelectionChanged();
        } else if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    private void notifySelectionChanged() {
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged(!selected.isEmpty());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;
        final TextView title;
        final TextView subtitle;
        final CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.scan_history_item_image);
            title = itemView.findViewById(R.id.scan_history_item_title);
            subtitle = itemView.findViewById(R.id.scan_history_item_subtitle);
            checkBox = itemView.findViewById(R.id.scan_history_item_checkbox);
        }
    }
}
