package apps

/** The kinds of app an icon pack draws an icon for; a pack names each icon "icon_<kind>". */
enum class AppType {
    PHOTOS, CALCULATOR, CAMERA, CLOCK, CONTACTS, FILES, WALLET, WEATHER, PHONE, MESSAGES, CALENDAR, MUSIC,
    SAFARI, NOTES, AMAZON, GMAIL, GOOGLE, HEALTH, BOOKS, CHROME;

    /** The name of this kind's icon in a pack. */
    val iconName: String get() = "icon_" + name.lowercase()

    companion object {
        /** The kind whose icon is named [iconName], if any. */
        @JvmStatic
        fun ofIcon(iconName: String): AppType? = entries.firstOrNull { it.iconName == iconName }
    }
}
