package com.moloco.sdk.service_locator;

import Df.s_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaPlayer;

import app.util3.m_2;

/**
 * ServiceFactory indices 11 and 12.
 */
public abstract class MediaServices {
    public static final s_2 mediaLazy = m_2.P(new ServiceFactory(11));
    public static final s_2 playerLazy = m_2.P(new ServiceFactory(12));

    public static MediaPlayer getMediaService() {
        return (MediaPlayer) mediaLazy.getValue();
    }
}
