/*
 * Base RecyclerView adapter for address suggestions, where every row inflates the same address
 * layout and subclasses supply the view holder, fill in a row's text and resolve a row to a
 * UserLocation. When a subclass reports that a row was filled, tapping that row resolves its
 * location on the IO scheduler and hands the result to the listener on the main thread. Rows
 * reported as unfilled get no click handler. ViewHolder binds the icon and two address lines, and
 * hides the second line when it has no text.
 */
package com.brivitro.android.location;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Utils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class LocationSuggestionsAdapter<V extends LocationSuggestionsAdapter.ViewHolder>
        extends RecyclerView.Adapter<V> {
    /**
     * Read when a row is tapped, not when it is bound, so setting or clearing the listener also
     * takes effect for rows already on screen.
     */
    @Nullable
    protected LocationSelectedListener locationSelectedListener;

    public void setLocationSelectedListener(@Nullable LocationSelectedListener locationSelectedListener) {
        this.locationSelectedListener = locationSelectedListener;
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = layoutInflater.inflate(R.layout.list_item_address, parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(V holder, final int position) {
        // A false result clears the click listener, because a recycled holder would otherwise keep
        // the handler of the row it showed before.
        if (setAddressLines(holder, position)) {
            final LocationSuggestionsAdapter adapter = this;
            holder.itemView.setOnClickListener(view -> {
                // With no listener a tap does nothing and no location lookup is started; a lookup
                // failure is only logged and the listener is not called.
                if (adapter.locationSelectedListener != null) {
                    getUserLocationForPosition(position)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(adapter.locationSelectedListener::onLocationSelected,
                                    e -> Utils.logThrowable(e, "Failed to get address for location"));
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    protected abstract V createViewHolder(View view);
    /**
     * Returns whether the row at this position is selectable; true installs the tap handler in
     * onBindViewHolder, false removes it.
     */
    protected abstract boolean setAddressLines(V holder, int position);
    protected abstract Single<UserLocation> getUserLocationForPosition(int position);

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_icon) ImageView imageView;
        @BindView(R.id.address_line_1) TextView addressLine1;
        @BindView(R.id.address_line_2) TextView addressLine2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setAddress(String line1) {
            addressLine1.setText(Preconditions.checkNotNull(line1));
            addressLine2.setVisibility(View.GONE);
        }

        public void setAddress(String line1, String line2) {
            addressLine1.setText(Preconditions.checkNotNull(line1));
            // A null or empty second line collapses the view with GONE so it leaves no gap; a
            // filled one is made VISIBLE again because a recycled holder may still have it hidden.
            if (!TextUtils.isEmpty(line2)) {
                addressLine2.setText(line2);
                addressLine2.setVisibility(View.VISIBLE);
            } else {
                addressLine2.setVisibility(View.GONE);
            }
        }
    }

    public interface LocationSelectedListener {
        void onLocationSelected(UserLocation userLocation);
    }
}
