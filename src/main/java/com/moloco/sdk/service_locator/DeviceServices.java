package com.moloco.sdk.service_locator;

import Df.s_2;

import app.util3.m_2;

/**
 * ServiceFactory index 0; indices 0 to 25 are each used once across these holders.
 */
public abstract class DeviceServices {
    public static final s_2 deviceLazy = m_2.P(new ServiceFactory(0));
}
