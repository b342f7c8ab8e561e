// Stand-in for the Moloco SDK's text button lambdas (app.user.AppUtils.TextButtonComposable):
// J_2 its restart block, M_2 its content; each holds the button's parameters.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

class J_2(
    @JvmField val text: String, @JvmField val color: Any?, @JvmField val verticalAlignment: String?,
    @JvmField val cornerRadius: Long, @JvmField val backgroundShape: Any?, @JvmField val cornerRadius2: Long,
    @JvmField val height: Long, @JvmField val textSize: Long, @JvmField val inProgress: Boolean,
    @JvmField val buttonVisibility: Boolean, @JvmField val padding: Long, @JvmField val onClick: () -> Unit,
    @JvmField val changed: Int,
)

class M_2(
    @JvmField val height: Float, @JvmField val verticalAlignment: String?, @JvmField val onClick: () -> Unit,
    @JvmField val inProgress: Boolean, @JvmField val buttonVisibility: Boolean, @JvmField val text: String,
    @JvmField val textSize: Long, @JvmField val padding: Long, @JvmField val cornerRadius: Long,
    @JvmField val color: Any?,
)
