package app.ui.base

/** The two actions of the home controller's menu (ActionDispatcher kind 8): edit it, or open the home settings. */
class UiState(val onEdit: () -> Unit, val onOpenHomeSetting: () -> Unit)
