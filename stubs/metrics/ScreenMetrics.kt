// Stand-in for the Moloco SDK's MRAID screen metrics (sizes and positions as Rects), which
// ControllerDispatcher writes into an ad's MRAID bridge; nothing in the app builds that kind.
package metrics

class ScreenMetrics(val screenSize: Any, val maxSize: Any, val currentPosition: Any, val defaultPosition: Any)
