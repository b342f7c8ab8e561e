package app.iconpack.ui

/** The rows of the control center's permission list: a section title, or a setting of one of two layouts. */
enum class TitleType { TITLE, SETTING1, SETTING2 }

typealias ItemType = TitleType
typealias ThemeItemType = TitleType
typealias TitleModel = ControlPermissionsItem
