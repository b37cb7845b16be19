/*
 * Binds the loyalty link of a NavigationDrawerView to its field and click handler, on top of the
 * bindings the superclass constructor makes. Unbind undoes this exactly once: it clears the field
 * and listener, then delegates to the superclass.
 */
package com.brivitro.android.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class NavigationDrawerView_ViewBinding extends BaseNavigationDrawerView_ViewBinding {
    private NavigationDrawerView target;
    private View loyaltyView;

    public NavigationDrawerView_ViewBinding(NavigationDrawerView target) {
        // Uses the target view itself as the root searched for the loyalty link.
        this(target, target);
    }

    public NavigationDrawerView_ViewBinding(final NavigationDrawerView target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view =
            Utils.findRequiredView(source, R.id.loyalty_link, "field 'loyalty' and method 'launchLoyalty'");
        target.loyalty = Utils.castView(view, R.id.loyalty_link, "field 'loyalty'", TextView.class);
        // Kept so unbind can still detach the listener after the target's field is nulled.
        loyaltyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchLoyalty();
            }
        });
    }

    @Override
    public void unbind() {
        NavigationDrawerView target = this.target;
        // Because target is nulled on the first call, any later unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.loyalty = null;

        loyaltyView.setOnClickListener(null);
        loyaltyView = null;

        // Superclass bindings are cleared last, after this class's own.
        super.unbind();
    }
}
