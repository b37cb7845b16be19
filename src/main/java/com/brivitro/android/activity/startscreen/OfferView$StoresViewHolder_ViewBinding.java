/*
 * Resolves the six views of an OfferView.StoresViewHolder inside the given stores section view and
 * nulls them on unbind. A lookup throws an exception naming the field when an ID is absent.
 * Scoping the lookups to the section view makes the shared failure_content ID resolve to this
 * section's own fallback view rather than a slider's. unbind may run once: afterwards target is
 * null and another call throws.
 */
package com.brivitro.android.activity.startscreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class OfferView$StoresViewHolder_ViewBinding implements Unbinder {
    private OfferView.StoresViewHolder target;

    public OfferView$StoresViewHolder_ViewBinding(OfferView.StoresViewHolder target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header_stores, "field 'header'", TextView.class);
        target.moreButton = Utils.findRequiredView(source, R.id.button_all_stores, "field 'moreButton'");
        target.progress = Utils.findRequiredView(source, R.id.progress_stores, "field 'progress'");
        target.fallback = Utils.findRequiredView(source, R.id.failure_content, "field 'fallback'");
        target.hint = Utils.findRequiredView(source, R.id.hint_no_stores, "field 'hint'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.preview_stores_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OfferView.StoresViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.moreButton = null;
        target.progress = null;
        target.fallback = null;
        target.hint = null;
        target.recyclerView = null;
    }
}
