package com.tracker.sdk.event;

/**
 * Stand-in for the tracker SDK's event names (the tracker SDK is not served here).
 */
public enum EventType {
    REGISTERED
}
