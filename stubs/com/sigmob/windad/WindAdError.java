// Stand-in for the Sigmob ad SDK (ad service not rebuilt here): a load or play error.
package com.sigmob.windad;

public class WindAdError {
    private final int mCode;
    private final String mMessage;

    public WindAdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getErrorCode() { return mCode; }

    public String getMessage() { return mMessage; }
}
