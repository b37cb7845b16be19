/*
 * Wraps an OkHttp call so that callers can cancel it. cancel runs Call.cancel on a newly started
 * background thread instead of the caller's thread.
 */
package com.brivitro.android.api;

import com.brivitro.android.misc.Preconditions;

import okhttp3.Call;

public final class ClientCall {
    private final Call mCall;

    public ClientCall(Call call) {
        mCall = Preconditions.checkNotNull(call);
    }

    public void cancel() {
        // Each call to cancel starts a new thread.
        new Thread(new CallCancelRunnable(mCall)).start();
    }

    private static class CallCancelRunnable implements Runnable {
        final Call mCall;

        CallCancelRunnable(Call call) {
            mCall = call;
        }

        @Override
        public void run() {
            mCall.cancel();
        }
    }
}
