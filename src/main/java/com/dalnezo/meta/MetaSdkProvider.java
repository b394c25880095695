/*
 * Entry point for games: each getSdk call asks the default factory, which returns the same
 * MetaSdkImpl singleton.
 */
package com.dalnezo.meta;

public final class MetaSdkProvider {

    /**
     * 创建SDK实例的工厂
     */
    private static final SdkFactory factory = new DefaultSdkFactory();

    /**
     * 获取SDK实例，保证永远不为null！
     *
     * @return SDK实例
     */
    public static MetaSdk getSdk() {
        return factory.createSdk();
    }
}
