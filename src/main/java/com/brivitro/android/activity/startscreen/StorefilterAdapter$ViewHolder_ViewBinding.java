/*
 * Binds a StorefilterAdapter.ViewHolder to its row view. The constructor looks up the logo, title
 * and badge views by id and reads two colors from the view's context into the holder's fields;
 * unbind later releases the view references.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class StorefilterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StorefilterAdapter.ViewHolder target;

    public StorefilterAdapter$ViewHolder_ViewBinding(StorefilterAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent from the row layout or the view there has
        // a different type, so the layout and the field types must agree.
        target.logo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'logo'", SimpleDraweeView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'title'", TextView.class);
        target.badge = Utils.findRequiredViewAsType(source, R.id.store_badge, "field 'badge'", TextView.class);

        Context context = source.getContext();

        target.ciPrimary = ContextCompat.getColor(context, R.color.ci_primary);
        target.ciGreyDark = ContextCompat.getColor(context, R.color.ci_grey_dark);
    }

    @Override
    public void unbind() {
        StorefilterAdapter.ViewHolder target = this.target;
        // Unbinding works once per binding; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view fields are cleared; the two color ints hold no reference to the view.
        target.logo = null;
        target.title = null;
        target.badge = null;
    }
}
