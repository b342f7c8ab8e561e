package app.visibility

/** A view is hidden (CallbackDispatcher kind 17) when the observed value equals [hideOnValue]. */
class VisibilityConfig(@JvmField val hideOnValue: Int)
