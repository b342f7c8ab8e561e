/*
 * Holds four lazily built services from ServiceFactory arguments 18 to 21. The getters read
 * transportLazy and persistentTransportLazy, each creating its value on the first call and casting
 * it to the declared return type.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

public abstract class PersistentServices {
    public static final Lazy transportLazy = LazyKt.lazy(new ServiceFactory(18));
    public static final Lazy queueLazy = LazyKt.lazy(new ServiceFactory(19));
    public static final Lazy retryLazy = LazyKt.lazy(new ServiceFactory(20));
    public static final Lazy persistentTransportLazy = LazyKt.lazy(new ServiceFactory(21));

    public static bf.e_2 getTransport() {
        return (bf.e_2) transportLazy.getValue();
    }

    public static PersistentTransport getPersistentTransport() {
        return (PersistentTransport) persistentTransportLazy.getValue();
    }
}
