package festival

/** The festivals a countdown widget can count to, and their dates (LoadDatesCoroutine fills them). */
object FestivalData {
    /** The festivals on a fixed day of the year ("MM/dd"). */
    private val fixedDays = mapOf("New Year" to "01/01", "Valentine's Day" to "02/14", "Halloween" to "10/31", "Christmas" to "12/25")

    /** Each festival's dates ("yyyy/MM/dd"): this year's and next year's. */
    val festivalDates = HashMap<String, List<String>>()

    fun load(year: Int) {
        fixedDays.forEach { (name, day) -> festivalDates[name] = listOf("$year/$day", "${year + 1}/$day") }
    }
}
