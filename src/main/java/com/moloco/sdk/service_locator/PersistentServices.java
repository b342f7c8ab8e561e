package com.moloco.sdk.service_locator;

import Df.s_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

import app.util3.m_2;

/**
 * ServiceFactory indices 18 to 21.
 */
public abstract class PersistentServices {
    public static final s_2 transportLazy = m_2.P(new ServiceFactory(18));
    public static final s_2 queueLazy = m_2.P(new ServiceFactory(19));
    public static final s_2 retryLazy = m_2.P(new ServiceFactory(20));
    public static final s_2 persistentTransportLazy = m_2.P(new ServiceFactory(21));

    /**
     * Casts getValue(); a different type throws ClassCastException here.
     */
    public static bf.e_2 getTransport() {
        return (bf.e_2) transportLazy.getValue();
    }

    public static PersistentTransport getPersistentTransport() {
        return (PersistentTransport) persistentTransportLazy.getValue();
    }
}
