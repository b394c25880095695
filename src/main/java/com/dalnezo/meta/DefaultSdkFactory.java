/*
 * Hands out the MetaSdkImpl singleton rather than creating a new object.
 */
package com.dalnezo.meta;

/**
 * 默认实例工厂
 */
public class DefaultSdkFactory implements SdkFactory {
    @Override
    public MetaSdk createSdk() {
        return MetaSdkImpl.getInstance();
    }
}
