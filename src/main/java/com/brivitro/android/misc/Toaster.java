/*
 * Shows toast messages through a single reused Toast built from a localized context, so a new
 * message replaces the previous one rather than stacking behind it. informUserOfRequestError turns
 * a failure into one of the request error strings and shows it for the long duration.
 */
package com.brivitro.android.misc;

import static java.net.HttpURLConnection.HTTP_GATEWAY_TIMEOUT;
import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.brivitro.android.R;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class Toaster {
    private final Context context;
    /**
     * Created lazily by toast() and reused for every message and for cancel.
     */
    private Toast toast;

    public Toaster(Context context) {
        this.context = Utils.getLocalizedContext(context);
    }

    public void informUserOfRequestError() {
        informUserOfRequestError(null);
    }

    /**
     * Picks a message from the throwable: SocketTimeoutException or HTTP 504 gives the timeout
     * text, HTTP 404 gives not found, HTTP 500 gives server error, and anything else, null
     * included, gives the generic text; for example, HTTP 503 gives the generic text.
     */
    public void informUserOfRequestError(Throwable t) {
        // This starting value is replaced in every branch below.
        int resId = R.string.request_error_timeout;

        if (t != null) {
            if (t instanceof SocketTimeoutException) {
                resId = R.string.request_error_timeout;
            } else if (t instanceof HttpException) {
                HttpException httpException = (HttpException) t;
                if (httpException.code() == HTTP_NOT_FOUND) {
                    resId = R.string.request_error_not_found;
                } else if (httpException.code() == HTTP_INTERNAL_ERROR) {
                    resId = R.string.request_error_servererror;
                } else if (httpException.code() == HTTP_GATEWAY_TIMEOUT) {
                    resId = R.string.request_error_timeout;
                } else {
                    resId = R.string.request_error_other;
                }
            } else {
                resId = R.string.request_error_other;
            }
        } else {
            resId = R.string.request_error_other;
        }

        showLong(resId);
    }

    public void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public void showLong(@StringRes int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    public void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void showShort(@StringRes int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Setting the text and duration on the shared toast changes the toast that is currently
     * showing, if there is one.
     */
    public void show(CharSequence text, int duration) {
        toast().setText(text);
        toast().setDuration(duration);
        toast().show();
    }

    public void show(@StringRes int resId, int duration) {
        toast().setText(resId);
        toast().setDuration(duration);
        toast().show();
    }

    /**
     * Cancels the shared toast; when none exists yet, one is created and then cancelled.
     */
    public void cancel() {
        toast().cancel();
    }

    @SuppressLint("ShowToast")
    private synchronized Toast toast() {
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        }

        return toast;
    }
}
