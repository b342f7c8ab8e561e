/*
 * Holds a single Lazy from ServiceFactory(22), built on first read.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ServiceHolder {
    public static final Lazy holderLazy = LazyKt.lazy(new ServiceFactory(22));
}
