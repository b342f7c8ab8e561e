package app.toggles

/** The "add" list's network tile. */
class StepViews(
    val ivAirplane: Any, val ivBg: Any, val ivBluetooth: Any, val ivAdd: Any,
    val clController: Any, val ivRate: Any, val tvName: Any, val ivWifi: Any,
)
