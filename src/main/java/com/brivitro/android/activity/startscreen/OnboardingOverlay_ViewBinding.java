/*
 * Fills OnboardingOverlay's annotated fields. The constructor looks up each bound child by id in
 * the source view and reads the overlay colour, and unbind clears the view references again.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnboardingOverlay_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws.
     */
    private OnboardingOverlay target;

    @UiThread
    public OnboardingOverlay_ViewBinding(OnboardingOverlay target) {
        // The overlay is both the target and the view that is searched.
        this(target, target);
    }

    @UiThread
    public OnboardingOverlay_ViewBinding(OnboardingOverlay target, View source) {
        this.target = target;

        // A required lookup fails with the quoted field name if the id is missing or, for typed
        // lookups, the view has another type.
        target.content = Utils.findRequiredView(source, com.brivitro.android.R.id.overlay_content, "field 'content'");
        target.arrow = Utils.findRequiredViewAsType(source, com.brivitro.android.R.id.overlay_arrow, "field 'arrow'", ImageView.class);
        target.header = Utils.findRequiredViewAsType(source, com.brivitro.android.R.id.overlay_header, "field 'header'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, com.brivitro.android.R.id.overlay_text, "field 'text'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, com.brivitro.android.R.id.overlay_button, "field 'button'", Button.class);
        Context context = source.getContext();
        // The colour is read through the source view's context.
        target.backgroundColor = ContextCompat.getColor(context, com.brivitro.android.R.color.background_overlay);
    }

    @Override
    public void unbind() {
        OnboardingOverlay target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; backgroundColor is a primitive and keeps its value.
        target.content = null;
        target.arrow = null;
        target.header = null;
        target.text = null;
        target.button = null;
    }
}
