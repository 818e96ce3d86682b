/*
 * Stand-in for the Facebook SDK (sign-in service, not served here): only the members the app calls.
 */
package com.facebook;

public class FacebookRequestError {
    private final int mErrorCode;
    private final String mErrorMessage;

    public FacebookRequestError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public FacebookException getException() {
        return new FacebookException(mErrorMessage);
    }
}
