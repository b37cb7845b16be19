/*
 * A full-size popup showing the clickouts overlay layout. It closes itself when the overlay button
 * inside it is tapped.
 */
package com.brivitro.android.next_brochure_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivitro.android.R;

public class ClickoutOverlayPopup extends PopupWindow {

    public ClickoutOverlayPopup(Context context) {
        // Inflated without a parent because the popup supplies its own window. MATCH_PARENT on
        // both axes makes it fill the available area.
        super(LayoutInflater.from(context).inflate(R.layout.clickouts_overlay, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        View overlay = getContentView().findViewById(R.id.clickouts_overlay_button);
        overlay.setOnClickListener((view) -> dismiss());
    }
}
