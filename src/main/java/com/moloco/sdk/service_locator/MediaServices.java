/*
 * Holds two lazily built values; getMediaService reads the first and casts it to MediaPlayer,
 * creating it on the first call.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaPlayer;


public abstract class MediaServices {
    public static final Lazy mediaLazy = LazyKt.lazy(new ServiceFactory(11));
    public static final Lazy playerLazy = LazyKt.lazy(new ServiceFactory(12));

    public static MediaPlayer getMediaService() {
        return (MediaPlayer) mediaLazy.getValue();
    }
}
