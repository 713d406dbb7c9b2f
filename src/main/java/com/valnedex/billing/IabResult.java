/*
 * Immutable outcome of a billing call. The constructor adds the helper's description of the code
 * to the message once, and only response 0 counts as success.
 */
package com.valnedex.billing;

/**
 * Outcome of a billing operation: a service response code (0 = OK) or an IabHelper code (-1001 and
 * below), with a message that includes the code's description.
 */
public final class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // The description is fixed here, so toString needs no lookup. Any nonzero code is a
        // failure, and that includes the negative helper codes.
        mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
    }

    public boolean isSuccess() {
        return mResponse == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    /** The message, as shown to the user. */
    @Override
    public String toString() {
        return mMessage;
    }
}
