package com.moloco.sdk.service_locator;

import Df.s_2;

import com.moloco.sdk.internal.InternalServiceFactory;

import app.util3.m_2;

/**
 * Index 29 continues the InternalServiceFactory indices used in CoreServices.
 */
public abstract class ConfigServices {
    public static final s_2 configLazy = m_2.P(new InternalServiceFactory(29));
}
