/*
 * Keeps a shared SdkComponent slot and three lazily built values; volatile makes a write to
 * sdkComponent visible to other threads without locking.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.internal.SdkComponent;


public final class SdkStateHolder {
    public static volatile SdkComponent sdkComponent;
    public static final SdkStateHolder instance = new SdkStateHolder();
    public static final Lazy sdkLazy = LazyKt.lazy(new ServiceFactory(8));
    public static final Lazy sessionLazy = LazyKt.lazy(new ServiceFactory(9));
    public static final Lazy settingsLazy = LazyKt.lazy(new ServiceFactory(10));
}
