/*
 * Shows the about screen as a preference list. The activity only hosts AboutFragment. The fragment
 * loads its items from the about XML resource and removes the sources entry from the info category
 * when the toggles report no sources menu item. Every time the fragment resumes, it reports a page
 * view to the OEWA tracker.
 */
package com.brivitro.android.activity;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;

import com.brivitro.android.R;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.widget.LeftPaddingRemovingPreferenceFragment;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class AboutActivity extends SimpleActivity
{
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(new AboutFragment());
    }

    public static class AboutFragment extends LeftPaddingRemovingPreferenceFragment
    {
        @Inject
        Toggles toggles;

        @Inject
        OEWATracker oewaTracker;

        @Override
        public void onCreate (Bundle savedInstanceState)
        {
            // Injection must happen before super.onCreate, because PreferenceFragmentCompat's
            // onCreate calls onCreatePreferences, which reads toggles through removeSourcesItem.
            AndroidSupportInjection.inject(this);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onCreatePreferences (final Bundle savedInstanceState, final String rootKey)
        {
            addPreferencesFromResource(R.xml.about);
            // The item is removed only after the XML has been inflated, since both preferences are
            // looked up by key among the loaded items.
            removeSourcesItem();
        }

        @Override
        public void onResume ()
        {
            super.onResume();
            this.oewaTracker.trackView();
        }

        private void removeSourcesItem()
        {
            if (!this.toggles.hasSourcesMenuItem())
            {
                // The category and the entry are found through keys stored as string resources, so
                // the XML keys and these strings must stay in step.
                final PreferenceCategory infoCategory = (PreferenceCategory) findPreference(getString(R.string.pref_category_info_key));

                final Preference sources = findPreference(getString(R.string.pref_sources_key));

                infoCategory.removePreference(sources);
            }
        }
    }
}
