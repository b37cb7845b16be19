/*
 * Shows a full-screen popup built from the popup_missing_feature layout, which closes when its
 * background or its button is tapped. Each call to show inflates a new view and creates a new
 * PopupWindow.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivitro.android.R;

public class MissingFeaturePopup {
    private final Context context;

    public MissingFeaturePopup(Context context) {
        this.context = context;
    }

    public void show() {
        // Inflated with no parent; the PopupWindow sets the size to fill the screen.
        final View contentView = LayoutInflater.from(context).inflate(R.layout.popup_missing_feature, null);
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentView.findViewById(R.id.background).setOnClickListener(v -> popup.dismiss());

        contentView.findViewById(R.id.button).setOnClickListener(v -> popup.dismiss());

        popup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }
}
