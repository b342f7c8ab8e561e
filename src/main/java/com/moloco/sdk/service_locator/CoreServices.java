package com.moloco.sdk.service_locator;

import Df.s_2;

import com.moloco.sdk.internal.InternalServiceFactory;
import com.moloco.sdk.internal.services.CoreService;

import app.util3.m_2;

/**
 * Each field wraps an InternalServiceFactory with its own index, 24 to 28, distinct from
 * ConfigServices' 29.
 */
public abstract class CoreServices {
    public static final s_2 loggingServices = m_2.P(new InternalServiceFactory(24));
    public static final s_2 networkServices = m_2.P(new InternalServiceFactory(25));
    public static final s_2 coreServiceLazy = m_2.P(new InternalServiceFactory(26));
    public static final s_2 errorHandlerLazy = m_2.P(new InternalServiceFactory(27));
    public static final s_2 deviceServiceLazy = m_2.P(new InternalServiceFactory(28));

    /**
     * The getters cast getValue(); a different type fails with ClassCastException at the call.
     */
    public static CoreService getCoreService() {
        return (CoreService) coreServiceLazy.getValue();
    }

    public static com.moloco.sdk.internal.error.ErrorHandler getErrorHandler() {
        return (com.moloco.sdk.internal.error.ErrorHandler) errorHandlerLazy.getValue();
    }
}
