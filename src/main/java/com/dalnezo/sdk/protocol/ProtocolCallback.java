/*
 * Once an agreement is stored, later checks answer onAgree without asking again.
 */
package com.dalnezo.sdk.protocol;

/**
 * The player's answer to the consent dialog.
 */
public interface ProtocolCallback {
    void onAgree();

    void onDisagree();
}
