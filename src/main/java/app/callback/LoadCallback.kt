package app.callback

/** Told a loaded page (null when nothing came) and whether the load failed. */
typealias LoadCallback = (List<*>?, Boolean) -> Unit
