/*
 * Holds one Lazy produced by ServiceFactory(0), created on first access.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DeviceServices {
    public static final Lazy deviceLazy = LazyKt.lazy(new ServiceFactory(0));
}
