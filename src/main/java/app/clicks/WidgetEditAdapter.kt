package app.clicks

/**
 * The widget editor's colour list (DependencyFactory kind 13 makes it). Its screen,
 * WidgetEditActivity, is not in the build yet; the owner of that screen fills it in.
 */
class WidgetEditAdapter
