/*
 * Error listener that passes each request error to the given Toaster's informUserOfRequestError.
 */
package com.brivitro.android.api;

import com.brivitro.android.misc.Toaster;

public class ToastErrorListener implements Client.ErrorListener {

    private final Toaster toaster;

    public ToastErrorListener(Toaster toaster) {
        this.toaster = toaster;
    }

    @Override
    public void onErrorResponse(ClientError clientError) {
        toaster.informUserOfRequestError(clientError);
    }
}
