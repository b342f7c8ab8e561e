/*
 * Holds five lazily built services and creates n_2 instances on demand.
 */
package com.moloco.sdk.service_locator;

import C4.n_2;

import kotlin.Lazy;
import kotlin.LazyKt;

import a.a_2;

import com.moloco.sdk.internal.services.PersistentService;


public abstract class TrackingServices {
    public static final Lazy persistentLazy = LazyKt.lazy(new ServiceFactory(13));
    public static final Lazy trackerLazy = LazyKt.lazy(new ServiceFactory(14));
    public static final Lazy recorderLazy = LazyKt.lazy(new ServiceFactory(15));
    public static final Lazy uploaderLazy = LazyKt.lazy(new ServiceFactory(16));
    public static final Lazy reporterLazy = LazyKt.lazy(new ServiceFactory(17));

    /**
     * Unlike the lazy fields, each call constructs a new n_2 from a_2.c(null) and a zero byte, so
     * nothing is shared between calls.
     */
    public static n_2 createRequestBuilder() {
        return new n_2(a_2.c(null), (byte) 0);
    }

    /**
     * Creates the persistent service on the first call, then returns the same instance.
     */
    public static PersistentService getPersistentService() {
        return (PersistentService) persistentLazy.getValue();
    }
}
