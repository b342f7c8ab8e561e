package app.clicks

import app.iconpack.ui.BaseItemAdapter

/**
 * The widget editor's colour list (WidgetEditActivity, DependencyFactory kind 13). Its screen is not
 * in the build yet; the owner of that screen gives it its rows.
 */
class ColorAdapter : BaseItemAdapter()
