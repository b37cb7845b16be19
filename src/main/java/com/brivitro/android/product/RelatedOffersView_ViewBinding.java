/*
 * Connects RelatedOffersView's annotated fields to the views in its layout and clears them again.
 * The constructor looks up each id in the source view and assigns the result to the matching field
 * of the target. unbind nulls those fields and can run only once.
 */
package com.brivitro.android.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class RelatedOffersView_ViewBinding implements Unbinder {
    private RelatedOffersView target;

    public RelatedOffersView_ViewBinding(RelatedOffersView target) {
        // Uses the target as its own source, since the view inflates its layout into itself.
        this(target, target);
    }

    public RelatedOffersView_ViewBinding(RelatedOffersView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // the wrong type.
        target.container = Utils.findRequiredViewAsType(source, R.id.preview_offers, "field 'container'", ViewGroup.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header_offers, "field 'header'", TextView.class);
        target.moreButton = Utils.findRequiredView(source, R.id.button_all_offers, "field 'moreButton'");
        target.progressBar = Utils.findRequiredView(source, R.id.progress_offers, "field 'progressBar'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.preview_offers_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RelatedOffersView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.header = null;
        target.moreButton = null;
        target.progressBar = null;
        target.recyclerView = null;
    }
}
