package app.repository

/** The repository that WidgetManager holds next to the control center's applier (kind 1 there). */
class WidgetRepository(@JvmField val kind: Int)
