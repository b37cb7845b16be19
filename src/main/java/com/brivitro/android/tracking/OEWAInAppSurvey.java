/*
 * Offers a static survey launch call that does nothing, and cannot be instantiated.
 */
package com.brivitro.android.tracking;

import android.app.Activity;

public class OEWAInAppSurvey {
    private OEWAInAppSurvey() {}

    public static void launchInAppSurvey(Activity activity) {}
}
