/*
 * Callback that reports whether an operation completed or failed, with a reason on failure.
 */
package com.dalnezo.sdk.callbacks;

public interface StatusCallback {
    void onComplete();

    void onFailure(String reason);
}
