package app.cards

/** The grid's music tile; [kind] names the layout. */
class ContentBinding(val ivBg: Any, val ivAdd: Any, val clController: Any, val controller: Any, val info: Any, val kind: Int)
