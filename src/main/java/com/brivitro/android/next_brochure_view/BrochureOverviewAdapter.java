package com.brivitro.android.next_brochure_view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.Brochure;

import java.util.List;

/**
 * Adapter over the page list of one brochure. Each ViewHolder loads its page image at the size
 * given by the image view's layout params and reports a click on that image to the listener
 * supplied by the fragment. Positions index into the list read from the brochure once at
 * construction.
 */
class BrochureOverviewAdapter extends RecyclerView.Adapter<BrochureOverviewAdapter.ViewHolder> {

    private final List<Brochure.PageList.Page> pages;
    private final OnPageSelectedListener pageSelectedListener;

    public BrochureOverviewAdapter(final Brochure brochure, final OnPageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
        // Read once here; item count and binding both index into this list.
        this.pages = brochure.getPages().getList();
    }

    @Override
    public long getItemId(final int position) {
        // Uses the page number rather than the position as the item id.
        return this.pages.get(position).getNumber();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brochure_page, parent, false);
        // The same listener goes to every holder; the page it reports is decided at bind time.
        return new ViewHolder(view, pageSelectedListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setPage(this.pages.get(position));
    }

    @Override
    public int getItemCount() {
        return this.pages.size();
    }

    public interface OnPageSelectedListener {
        void onPageSelected(final Brochure.PageList.Page page);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView image;
        private final OnPageSelectedListener pageSelectedListener;

        public ViewHolder(final View view, final OnPageSelectedListener pageSelectedListener) {
            super(view);
            this.pageSelectedListener = pageSelectedListener;
            image = view.findViewById(R.id.image);
        }

        public void setPage(final Brochure.PageList.Page page) {
            // Set again on each bind because holders are recycled; the lambda captures the page
            // bound now, not an earlier one.
            image.setOnClickListener(v -> pageSelectedListener.onPageSelected(page));
            // The layout-param width and height are pixel sizes from the item layout, or negative
            // constants such as MATCH_PARENT (-1) if the layout uses them, and are passed as they
            // are to the URL builder.
            image.setImageURI(page.getImage().getUrl(image.getLayoutParams().width, image.getLayoutParams().height));
        }
    }
}
