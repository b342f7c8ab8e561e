/*
 * Holds seven lazily built services from ServiceFactory arguments 1 to 7, each created on first
 * read; lazy's default synchronized mode runs each initializer at most once even under concurrent
 * access. The two getters read and cast the first two of them.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.internal.services.ConfigProvider;
import com.moloco.sdk.internal.services.StorageService;


public abstract class StorageServices {
    public static final Lazy storageServiceLazy = LazyKt.lazy(new ServiceFactory(1));
    public static final Lazy configServiceLazy = LazyKt.lazy(new ServiceFactory(2));
    public static final Lazy cacheLazy = LazyKt.lazy(new ServiceFactory(3));
    public static final Lazy recorderLazy = LazyKt.lazy(new ServiceFactory(4));
    public static final Lazy fileLazy = LazyKt.lazy(new ServiceFactory(5));
    public static final Lazy webLazy = LazyKt.lazy(new ServiceFactory(6));
    public static final Lazy clockLazy = LazyKt.lazy(new ServiceFactory(7));

    public static StorageService getStorageService() {
        return (StorageService) storageServiceLazy.getValue();
    }

    public static ConfigProvider getConfigService() {
        return (ConfigProvider) configServiceLazy.getValue();
    }
}
