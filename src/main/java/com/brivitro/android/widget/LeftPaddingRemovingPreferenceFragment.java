/*
 * A preference fragment base class whose adapter removes the start padding in front of category
 * titles. The adapter binds each row as usual, then, only for PreferenceCategory rows, zeroes the
 * relative start padding of the title view's parent. Subclasses still supply their own
 * preferences.
 */
package com.brivitro.android.widget;

import android.annotation.SuppressLint;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceGroupAdapter;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.PreferenceViewHolder;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class LeftPaddingRemovingPreferenceFragment extends PreferenceFragmentCompat {

    @Override
    protected RecyclerView.Adapter onCreateAdapter(PreferenceScreen preferenceScreen) {
        return new PreferenceGroupAdapter(preferenceScreen) {
            @SuppressLint("RestrictedApi")
            @Override
            public void onBindViewHolder(PreferenceViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                Preference preference = getItem(position);
                // Ordinary preference rows keep their padding; only category rows are changed.
                if (preference instanceof PreferenceCategory) {
                    // remove the start padding of the category title's container
                    View titleView = holder.itemView.findViewById(android.R.id.title);
                    // A category layout without a standard title view is left unchanged.
                    if (titleView != null) {
                        View parent = (View) titleView.getParent();
                        // Only the start padding changes; top, end and bottom are passed back
                        // unchanged.
                        parent.setPaddingRelative(0, parent.getPaddingTop(), parent.getPaddingEnd(), parent.getPaddingBottom());
                    }
                }
            }
        };
    }
}
