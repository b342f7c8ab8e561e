// Stand-in for a media library's timed cue list (d_2), cue event (a_2) and output position (k)
// (the app.util3.AppUtils subtitle helpers).
package Fd

interface d_2 {
    val eventTimeCount: Int

    fun getEventTime(index: Int): Long

    fun getCues(timeUs: Long): List<Any>

    fun getNextEventTimeIndex(timeUs: Long): Int
}

class a_2(@JvmField val cues: List<Any>, @JvmField val startTimeUs: Long, @JvmField val durationUs: Long)

/** The position last returned (a) and whether the output wraps around (b). */
class k(@JvmField val a: Long, @JvmField val b: Boolean)
