package apps

/** An installed app that can be started from the launcher: its package and its label. */
class AppInfo(val pkgName: String, var label: String)
