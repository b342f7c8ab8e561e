package widgets

/** Holds the screen ([adapter]) that a widget pick opens the widget from. */
class FeedbackAdapter(@JvmField val adapter: Any?)
