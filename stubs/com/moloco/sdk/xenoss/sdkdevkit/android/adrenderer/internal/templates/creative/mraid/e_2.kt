// Stand-in for the Moloco SDK's MRAID script evaluation step (obfuscated), which
// ControllerDispatcher launches; nothing in the app builds that kind.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

class e_2(val bridge: Any?, val script: String, val continuation: Any?)
