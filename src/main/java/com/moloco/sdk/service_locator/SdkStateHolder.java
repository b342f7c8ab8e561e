package com.moloco.sdk.service_locator;

import Df.s_2;

import com.moloco.sdk.internal.SdkComponent;

import app.util3.m_2;

public final class SdkStateHolder {
    /**
     * Volatile makes a write visible to all threads, but a read followed by a write is not atomic.
     */
    public static volatile SdkComponent sdkComponent;
    public static final SdkStateHolder instance = new SdkStateHolder();
    /**
     * ServiceFactory indices 8 to 10.
     */
    public static final s_2 sdkLazy = m_2.P(new ServiceFactory(8));
    public static final s_2 sessionLazy = m_2.P(new ServiceFactory(9));
    public static final s_2 settingsLazy = m_2.P(new ServiceFactory(10));
}
