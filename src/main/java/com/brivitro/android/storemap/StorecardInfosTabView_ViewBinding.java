/*
 * Binds StorecardInfosTabView's annotated fields. The constructor finds each required child by id
 * in the source view, checks its type, assigns it, and resolves the primary color. The
 * one-argument constructor uses the target itself as the source. unbind clears the view references
 * once and throws IllegalStateException on a second call; ciPrimary keeps its value.
 */
package com.brivitro.android.storemap;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;
import com.brivitro.android.widget.ExpandableHeadedTextView;

public class StorecardInfosTabView_ViewBinding implements Unbinder {
    private StorecardInfosTabView target;

    public StorecardInfosTabView_ViewBinding(StorecardInfosTabView target) {
        this(target, target);
    }

    public StorecardInfosTabView_ViewBinding(StorecardInfosTabView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has another type, and the quoted
        // field name appears in its message.
        target.route = Utils.findRequiredViewAsType(source, R.id.action_route, "field 'route'", ViewGroup.class);
        target.website = Utils.findRequiredViewAsType(source, R.id.action_website, "field 'website'", ViewGroup.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.action_share, "field 'share'", ViewGroup.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.store_description, "field 'description'", ExpandableHeadedTextView.class);
        target.openingHours = Utils.findRequiredViewAsType(source, R.id.store_opening_hours, "field 'openingHours'", ExpandableHeadedTextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.store_location, "field 'location'", TextView.class);
        target.ciPrimary = ContextCompat.getColor(source.getContext(), R.color.ci_primary);
    }

    @Override
    public void unbind() {
        StorecardInfosTabView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.route = null;
        target.website = null;
        target.share = null;
        target.description = null;
        target.openingHours = null;
        target.location = null;
    }
}
