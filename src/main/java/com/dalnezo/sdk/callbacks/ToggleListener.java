/*
 * Listener that is given the new boolean value when some on/off state changes.
 */
package com.dalnezo.sdk.callbacks;

public interface ToggleListener {
    void onStateChanged(boolean newState);
}
