// Stand-in for the array pool type of an image decoder integration (app.user.AppUtils.detectWebpType).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

interface k
