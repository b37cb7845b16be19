/*
 * Checked exception that carries request failures to Client.ErrorListener. Client wraps the
 * underlying IOException as its cause.
 */
package com.brivitro.android.api;

public final class ClientError extends Exception {
    public ClientError() {
    }

    public ClientError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public ClientError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public ClientError(Throwable cause) {
        super(cause);
    }
}
