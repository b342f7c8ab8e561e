package model

/** The kind of resource an install screen offers; the unlock popup names it. */
enum class FeatureType {
    DEFAULT,
    WIDGET,
    DIY_ICON,
    DIY_WIDGET,
}
