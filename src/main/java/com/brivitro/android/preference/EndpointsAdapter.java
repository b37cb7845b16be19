/*
 * Lists recent endpoint URIs as clickable rows and reports the tapped row's index to a listener.
 * setRecentEndpoints replaces the whole list and redraws it. The listener gets a position, not the
 * string, so callers map it back to the list they passed in.
 */
package com.brivitro.android.preference;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;

import java.util.ArrayList;
import java.util.List;

public class EndpointsAdapter extends RecyclerView.Adapter<EndpointsAdapter.ViewHolder> {
    private final List<String> uris = new ArrayList<>();
    private final OnUriSelectedListener listener;

    public EndpointsAdapter(OnUriSelectedListener listener) {
        this.listener = listener;
    }

    public void setRecentEndpoints(List<String> endpoints) {
        // The final list is cleared and refilled rather than swapped for a new one.
        uris.clear();
        uris.addAll(endpoints);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.endpoint_list_text_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A position beyond the list leaves the row unbound.
        if (position < uris.size()) {
            holder.textView.setText(uris.get(position));
            // getAdapterPosition is read at click time, so the index matches the current list even
            // if rows moved after binding; RecyclerView reports NO_POSITION (-1) while an update
            // is pending.
            holder.textView.setOnClickListener(view -> listener.onSelected(holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.endpoint_url)
        TextView textView = null;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnUriSelectedListener {
        void onSelected(int position);
    }
}
