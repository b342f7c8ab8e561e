package com.moloco.sdk.service_locator;

import Df.s_2;

import com.moloco.sdk.internal.services.ConfigProvider;
import com.moloco.sdk.internal.services.StorageService;

import app.util3.m_2;

/**
 * ServiceFactory indices 1 to 7; keep them distinct from the other holders.
 */
public abstract class StorageServices {
    public static final s_2 storageServiceLazy = m_2.P(new ServiceFactory(1));
    public static final s_2 configServiceLazy = m_2.P(new ServiceFactory(2));
    public static final s_2 cacheLazy = m_2.P(new ServiceFactory(3));
    public static final s_2 recorderLazy = m_2.P(new ServiceFactory(4));
    public static final s_2 fileLazy = m_2.P(new ServiceFactory(5));
    public static final s_2 webLazy = m_2.P(new ServiceFactory(6));
    public static final s_2 clockLazy = m_2.P(new ServiceFactory(7));

    /**
     * Each getter casts getValue(), so a mismatched type fails at the call with
     * ClassCastException.
     */
    public static StorageService getStorageService() {
        return (StorageService) storageServiceLazy.getValue();
    }

    public static ConfigProvider getConfigService() {
        return (ConfigProvider) configServiceLazy.getValue();
    }
}
