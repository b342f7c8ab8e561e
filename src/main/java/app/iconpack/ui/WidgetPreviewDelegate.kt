package app.iconpack.ui

/**
 * Not in the first commit: WidgetListAdapter2's cell for widgets of size 2 (kind 1) and 3 (kind 0);
 * it binds as WidgetItemDelegate.
 */
class WidgetPreviewDelegate(selectable: Boolean, val kind: Int) : WidgetItemDelegate(selectable)
