/*
 * Turns a decoded calendar event into an insert intent on the calendar's events URI, carrying
 * start, optional end, all-day flag, title, place and description.
 */
package com.brivitro.android.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.brivitro.android.R;

/**
 * A calendar event code: opens a new calendar event with its title, times, place and text.
 */
public final class CalendarResultHandler extends ResultHandler {

    public CalendarResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.result_calendar;
    }

    @Override
    public String getTrackingType() {
        return "qr-calendar";
    }

    @Override
    public Intent getActionIntent() {
        // Only valid when the handler was built with a CalendarParsedResult; other kinds fail the
        // cast.
        CalendarParsedResult parsed = (CalendarParsedResult) getResult();
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(android.provider.CalendarContract.Events.CONTENT_URI);
        intent.putExtra(android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME, parsed.getStartTimestamp());
        // A negative end timestamp is treated as no end, so the end-time extra is left out instead
        // of sending that value.
        if (parsed.getEndTimestamp() >= 0) {
            intent.putExtra(android.provider.CalendarContract.EXTRA_EVENT_END_TIME, parsed.getEndTimestamp());
        }
        // The all-day flag comes from the start only.
        intent.putExtra(android.provider.CalendarContract.EXTRA_EVENT_ALL_DAY, parsed.isStartAllDay());
        // Title, location and description are put even when null.
        intent.putExtra(android.provider.CalendarContract.Events.TITLE, parsed.getSummary());
        intent.putExtra(android.provider.CalendarContract.Events.EVENT_LOCATION, parsed.getLocation());
        intent.putExtra(android.provider.CalendarContract.Events.DESCRIPTION, parsed.getDescription());
        return intent;
    }
}
