package com.dalnezo.meta;

/**
 * SDK实例工厂
 */
public interface SdkFactory {
    /**
     * 创建SDK实例
     *
     * @return SDK实例
     */
    MetaSdk createSdk();
}
