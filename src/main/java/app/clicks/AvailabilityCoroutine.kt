package app.clicks

/**
 * The screen waiting for a pin result (WidgetPinnedReceiver.listenerRef): [kind] 0 is a
 * Try2InstallIconActivity, 1 a Try2InstallWidgetActivity, any other a WidgetInstallActivity.
 */
class AvailabilityCoroutine(@JvmField val target: Any, @JvmField val kind: Int)
