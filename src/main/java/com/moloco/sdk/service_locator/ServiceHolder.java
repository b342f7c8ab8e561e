package com.moloco.sdk.service_locator;

import Df.s_2;

import app.util3.m_2;

public abstract class ServiceHolder {
    /**
     * ServiceFactory index 22.
     */
    public static final s_2 holderLazy = m_2.P(new ServiceFactory(22));
}
