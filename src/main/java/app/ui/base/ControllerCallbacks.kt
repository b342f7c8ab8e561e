package app.ui.base

import app.clicks.CallbackDispatcher

/** The item-click callbacks of a FullscreenPopupView, answered by its CallbackDispatcher. */
class ControllerCallbacks(val callbacks: CallbackDispatcher)
