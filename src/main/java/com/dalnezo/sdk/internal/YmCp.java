/*
 * Only CQ exists, so any other GAME_CP makes AppUtil.convert throw.
 */
package com.dalnezo.sdk.internal;

/**
 * The cps a build can be made for; Config.UnionParam.GAME_CP names one.
 */
public enum YmCp {
    CQ
}
