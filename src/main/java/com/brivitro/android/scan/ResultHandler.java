package com.brivitro.android.scan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.brivitro.android.R;

/**
 * Base of the handlers for one decoded barcode: the parsed and raw result, the actions offered as
 * buttons and the intent that opens the result (ScanActivity starts it).
 */
public abstract class ResultHandler {
    private final Activity activity;
    private final ParsedResult result;
    private final Result rawResult;

    ResultHandler(Activity activity, ParsedResult result) {
        this(activity, result, null);
    }

    ResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        this.activity = activity;
        this.result = result;
        this.rawResult = rawResult;
    }

    public final ParsedResult getResult() {
        return result;
    }

    public final Result getRawResult() {
        return rawResult;
    }

    final Activity getActivity() {
        return activity;
    }

    /** Most kinds offer no buttons; those that do override the three button methods. */
    public int getButtonCount() {
        return 0;
    }

    public int getButtonText(int index) {
        throw new ArrayIndexOutOfBoundsException(index);
    }

    public void handleButtonPress(int index) {
    }

    public abstract int getDisplayTitle();

    /** The type the scan is tracked under, or null. */
    public abstract String getTrackingType();

    public abstract Intent getActionIntent();

    /** Contents that should not be kept or shown again (e.g. one-time passwords). */
    public boolean areContentsSecure() {
        return false;
    }

    final void openURL(String url) {
        launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    final void shareByEmail(String contents) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.msg_share_subject_line));
        intent.putExtra(Intent.EXTRA_TEXT, contents);
        launchIntent(intent);
    }

    final void shareBySMS(String contents) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", activity.getString(R.string.msg_share_subject_line) + ":\n" + contents);
        launchIntent(intent);
    }

    /** Opens the book search page the code points at. */
    final void searchBookContents(String bookUrl) {
        openURL(bookUrl);
    }

    final void launchIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            android.widget.Toast.makeText(activity, R.string.msg_intent_failed, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
