package com.brivitro.android.adapter;

import android.support.v4.app.Fragment;

public abstract class ListTab extends Fragment {
    /**
     * The key holding the name() of this tab's filter enum, set by ListTabAdapter.
     */
    public final static String ARG_FILTER = "filter";
    /**
     * feature-string, ready to be used in the Mixpanel-API.
     */
    public final static String ARG_MIXPANEL_FEATURE = "mixpanel_feature";
}
