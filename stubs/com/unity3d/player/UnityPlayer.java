package com.unity3d.player;

import com.dalnezo.stubs.StandInLog;

/**
 * Stand-in for Unity's player: the game engine is not part of this build, so a message meant for a
 * game object is printed and kept in StandInLog.
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String param) {
        // Unity delivers this to a game object's method, but this stub only prints and records it.
        StandInLog.say("UnitySendMessage " + gameObject + "." + method + " \"" + param + "\"");
    }
}
