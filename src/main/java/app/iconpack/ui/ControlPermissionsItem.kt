/*
 * Describes one row of a permissions list: a title type, an optional serial number and titles, an
 * icon resource and state flags, plus read-only aliases that expose each field under the names the
 * rows read.
 */
package app.iconpack.ui

data class ControlPermissionsItem constructor(
    val type: TitleType,
    val serialNumber: String?,//序号
    val title: String?,
    val subTitle: String = "",
    val img: Int = 0,
    val fullDisplay: Boolean = false,
    val status: Boolean = false,
    val recommend: Boolean = false,
    val showArrowGo: Boolean = false,
    val tertiaryTitle: String = "",//三级标题
) {
    // The names the list's rows read.
    val num: String? get() = serialNumber
    val description: String get() = subTitle
    val iconRes: Int get() = img
    val expanded: Boolean get() = fullDisplay
    val granted: Boolean get() = status
    val recommended: Boolean get() = recommend
    val showArrow: Boolean get() = showArrowGo
}
