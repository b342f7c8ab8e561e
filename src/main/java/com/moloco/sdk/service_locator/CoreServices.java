/*
 * Groups five lazily created services, each built by InternalServiceFactory with its own argument
 * the first time its value is read. The two getters read a Lazy and cast its value, so the first
 * call to either triggers creation.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.internal.InternalServiceFactory;
import com.moloco.sdk.internal.services.CoreService;


public abstract class CoreServices {
    public static final Lazy loggingServices = LazyKt.lazy(new InternalServiceFactory(24));
    public static final Lazy networkServices = LazyKt.lazy(new InternalServiceFactory(25));
    public static final Lazy coreServiceLazy = LazyKt.lazy(new InternalServiceFactory(26));
    public static final Lazy errorHandlerLazy = LazyKt.lazy(new InternalServiceFactory(27));
    public static final Lazy deviceServiceLazy = LazyKt.lazy(new InternalServiceFactory(28));

    public static CoreService getCoreService() {
        return (CoreService) coreServiceLazy.getValue();
    }

    /**
     * Throws ClassCastException if the built value is not an ErrorHandler.
     */
    public static com.moloco.sdk.internal.error.ErrorHandler getErrorHandler() {
        return (com.moloco.sdk.internal.error.ErrorHandler) errorHandlerLazy.getValue();
    }
}
