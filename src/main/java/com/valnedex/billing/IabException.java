/*
 * Exception for a failed billing call; it turns a response code and message into an IabResult,
 * available through getResult, and can carry an optional cause.
 */
package com.valnedex.billing;

/** A failed synchronous billing call, carrying its IabResult. */
public final class IabException extends Exception {
    private final IabResult mResult;

    public IabException(int response, String message) {
        this(response, message, null);
    }

    public IabException(int response, String message, Exception cause) {
        super(message, cause);
        mResult = new IabResult(response, message);
    }

    public IabResult getResult() {
        return mResult;
    }
}
