package app.media

/** The "add" list's music tile. */
class AdmConfigSearchBinding(val ivBg: Any, val ivAdd: Any, val clController: Any, val controller: Any, val info: Any, val tvName: Any)
