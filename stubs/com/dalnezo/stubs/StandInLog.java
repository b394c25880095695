package com.dalnezo.stubs;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the stand-ins in stubs/: each call they get is printed as one line and kept here, so a
 * run shows what the project told the outside SDKs and tests can read it.
 */
public final class StandInLog {
    public static final List<String> LINES = new ArrayList<>();

    public static synchronized void say(String line) {
        System.out.println(line);
        LINES.add(line);
    }
}
