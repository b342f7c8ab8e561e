/*
 * Holds one Lazy built from InternalServiceFactory(29), created on the first getValue call and
 * reused afterwards.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.internal.InternalServiceFactory;


public abstract class ConfigServices {
    public static final Lazy configLazy = LazyKt.lazy(new InternalServiceFactory(29));
}
