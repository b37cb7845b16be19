/*
 * Fills the five view fields of an OfferView.OfferSlider by looking up fixed IDs inside the source
 * view it is given, and clears them again on unbind. The lookups are scoped to that source, so
 * each slider section can reuse the same IDs and still get its own header, list, button, progress
 * and fallback views. A missing ID makes the lookup throw an exception that names the field.
 */
package com.brivitro.android.activity.startscreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class OfferView$OfferSlider_ViewBinding implements Unbinder {
    private OfferView.OfferSlider target;

    public OfferView$OfferSlider_ViewBinding(OfferView.OfferSlider target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header_offers, "field 'header'", TextView.class);
        target.moreButton = Utils.findRequiredView(source, R.id.button_all_offers, "field 'moreButton'");
        target.progress = Utils.findRequiredView(source, R.id.progress_offers, "field 'progress'");
        target.fallback = Utils.findRequiredView(source, R.id.failure_content, "field 'fallback'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.preview_offers_rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OfferView.OfferSlider target = this.target;
        // Clearing target before the fields means a second unbind throws here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.moreButton = null;
        target.progress = null;
        target.fallback = null;
        target.recyclerView = null;
    }
}
