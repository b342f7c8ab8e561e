package com.moloco.sdk.service_locator;

import C4.n_2;

import Df.s_2;

import a.a_2;

import com.moloco.sdk.internal.services.PersistentService;

import app.util3.m_2;

/**
 * ServiceFactory indices 13 to 17; recorderLazy here is separate from
 * StorageServices.recorderLazy.
 */
public abstract class TrackingServices {
    public static final s_2 persistentLazy = m_2.P(new ServiceFactory(13));
    public static final s_2 trackerLazy = m_2.P(new ServiceFactory(14));
    public static final s_2 recorderLazy = m_2.P(new ServiceFactory(15));
    public static final s_2 uploaderLazy = m_2.P(new ServiceFactory(16));
    public static final s_2 reporterLazy = m_2.P(new ServiceFactory(17));

    /**
     * Builds a new builder on every call; nothing is cached.
     */
    public static n_2 createRequestBuilder() {
        return new n_2(a_2.c(null), (byte) 0);
    }

    public static PersistentService getPersistentService() {
        return (PersistentService) persistentLazy.getValue();
    }
}
