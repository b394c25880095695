/*
 * Reports whether channel initialisation worked, with a message when it did not.
 */
package com.dalnezo.sdk.init;

/**
 * Outcome of the channel SDK's initialisation.
 */
public interface SdkInitCallback {
    void onSuccess();

    void onFailure(String message);
}
