// Stand-in for the Moloco renderer's media player service (a type that MediaServices names).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

class MediaPlayer
