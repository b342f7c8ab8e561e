package app.iconpack.ui

/** What an icon row asks of its page. */
interface IconActionController {
    /** Told when the app side of a row is tapped, to pick another app for that icon. */
    fun interface ConfigListener {
        fun onIconSlotClick(position: Int)
    }
}
