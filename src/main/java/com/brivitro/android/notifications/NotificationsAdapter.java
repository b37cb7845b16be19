/*
 * Backs a RecyclerView with a list of notifications, plus a set of selected rows and a set of ids
 * already reported as shown. Callers fill the list with setNotifications or refresh single rows
 * with updateNotification. Binding a row reports its impression, and tapping a row either opens it
 * through the click listener or, in selection mode, toggles its membership in the selected set.
 * Selection mode, select-all and unselect-all change the selected set and rebind every row. The
 * three listener interfaces are how the hosting screen learns of taps, impressions and selection
 * changes.
 */
package com.brivitro.android.notifications;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.Notification;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of the notification center: image, text, description and age, unread ones in bold; in
 * selection mode a check box per row. Each row's first showing is reported as an impression.
 */
class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    /**
     * Receives the tapped notification and its 1-based row code. It is called only outside
     * selection mode, and only if a listener is set.
     */
    interface OnClickListener {
        void onClick(Notification notification, String code);
    }

    /**
     * Called at most once per notification id for the adapter's lifetime, because the impressed
     * set is never cleared.
     */
    interface OnImpressionListener {
        void onImpression(Notification notification, String code);
    }

    /**
     * Fired only after a row tap toggles a selection. selectAll, unselectAll and setSelectionMode
     * do not fire it, so callers of those must refresh any selection count themselves.
     */
    interface OnSelectionChangeListener {
        void onSelectionChange();
    }

    /**
     * The current rows. Adapter positions index directly into this list.
     */
    private final List<Notification> notifications = new ArrayList<>();
    /**
     * Membership is decided by Notification's equals and hashCode. Insertion order is kept, so
     * getSelected returns items in the order they were selected.
     */
    private final Set<Notification> selected = new LinkedHashSet<>();
    /**
     * Ids of notifications already reported. Because this set survives setNotifications, a
     * reloaded list does not report the same id again.
     */
    private final Set<Long> impressed = new HashSet<>();
    /**
     * Switches the check box visibility and makes a tap toggle selection instead of opening the
     * item.
     */
    private boolean selectionMode;
    private OnClickListener clickListener;
    private OnImpressionListener impressionListener;
    private OnSelectionChangeListener selectionChangeListener;

    void setClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    void setImpressionListener(OnImpressionListener listener) {
        impressionListener = listener;
    }

    void setSelectionChangeListener(OnSelectionChangeListener listener) {
        selectionChangeListener = listener;
    }

    /**
     * Replaces the rows with a copy of items, which must not be null. retainAll then drops
     * selections that left the list: selected {A, B} with a new list [B, C] leaves {B}. Every row
     * is rebound.
     */
    void setNotifications(List<Notification> items) {
        notifications.clear();
        notifications.addAll(items);
        selected.retainAll(notifications);
        notifyDataSetChanged();
    }

    /**
     * Looks the item up by equals, so a new object equal to an existing row replaces that row in
     * place and rebinds only that position. An item not in the list is ignored.
     */
    void updateNotification(Notification notification) {
        int position = notifications.indexOf(notification);
        if (position >= 0) {
            notifications.set(position, notification);
            notifyItemChanged(position);
        }
    }

    /**
     * Turning the mode off also empties the selection. Rebinding every row shows or hides the
     * check boxes.
     */
    void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
        if (!enabled) {
            selected.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * An empty list gives false. Because selected only holds list members, equal sizes mean every
     * row is chosen: 3 rows with 3 selected gives true. If the list holds two equal entries, the
     * set can never match the list size, so this stays false.
     */
    boolean hasAllSelected() {
        return !notifications.isEmpty() && selected.size() == notifications.size();
    }

    /**
     * Adds every row in list order, and adding an already selected row changes nothing because
     * selected is a set.
     */
    void selectAll() {
        selected.addAll(notifications);
        notifyDataSetChanged();
    }

    void unselectAll() {
        selected.clear();
        notifyDataSetChanged();
    }

    int getSelectionCount() {
        return selected.size();
    }

    /**
     * Returns a copy, so the caller may change it without touching the adapter's selection.
     */
    List<Notification> getSelected() {
        return new ArrayList<>(selected);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        holder.text.setText(notification.getText());
        holder.text.setTypeface(null, notification.isUnread() ? Typeface.BOLD : Typeface.NORMAL);
        holder.description.setText(notification.getDescription());
        holder.date.setText(notification.getDate() != null
                ? DateUtils.getRelativeTimeSpanString(notification.getDate().getTime()) : null);
        holder.image.setImageURI(notification.getImageUrl());
        holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(selected.contains(notification));
        // The position is read at tap time and not captured here, since rows may shift after
        // binding and the captured index could point at another item.
        holder.itemView.setOnClickListener(v -> onRowClick(holder.getAdapterPosition()));

        // add returns false for an id already reported, so each id is reported once. When no
        // listener is set, the short-circuit skips add, and the row can still be reported on a
        // later bind.
        if (impressionListener != null && impressed.add(notification.getId())) {
            impressionListener.onImpression(notification, code(position));
        }
    }

    /**
     * NO_POSITION comes from a holder whose row is being removed or has not yet been laid out, and
     * such taps are dropped. In selection mode, remove returning false means the row was not
     * selected, so it is added instead: tapping A in {B} gives {B, A}, and tapping it again gives
     * {B}.
     */
    private void onRowClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Notification notification = notifications.get(position);
        if (selectionMode) {
            if (!selected.remove(notification)) {
                selected.add(notification);
            }
            notifyItemChanged(position);
            if (selectionChangeListener != null) {
                selectionChangeListener.onSelectionChange();
            }
        } else if (clickListener != null) {
            clickListener.onClick(notification, code(position));
        }
    }

    /** The row's place in the list (1-based), tracked as the link name. */
    private static String code(int position) {
        return String.valueOf(position + 1);
    }

    /**
     * Holds the row's views, looked up once when the row is inflated and reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;
        final TextView text;
        final TextView description;
        final TextView date;
        final CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.notification_image);
            text = itemView.findViewById(R.id.notification_text);
            description = itemView.findViewById(R.id.notification_description);
            date = itemView.findViewById(R.id.notification_date);
            checkBox = itemView.findViewById(R.id.notification_checkbox);
        }
    }
}
