package app.config

/** One tile of the user's grid order, as saved: its type's name and, for an app shortcut, its app. */
class GridItem(val type: String, val appPackageName: String? = null, val appName: String? = null)
