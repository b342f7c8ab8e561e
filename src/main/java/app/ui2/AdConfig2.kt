package app.ui2

/** The DIY editor's state, as it is kept across a restart of its screen. */
data class AdConfig2(
    val status: Int = 0,
    val svgAlpha: Int = 30,
    val svgBaseColor: String = "#FFFFFF",
    val shape: Int = 0,
    val fontColor: String = "#FFFFFF",
    val backgroundUri: String? = null,
    val unblurredBackgroundUri: String? = null,
    val isBackgroundBlurred: Boolean = false,
)
