package seekbar

/** A slider dragged by the user: [delta] as the pull view measures it (see CustomPullView). */
interface SlideListener {
    fun onSlide(delta: Float, fromUser: Boolean)

    fun onSlideEnd(delta: Float)
}

interface SlideStateListener {
    fun onSlideStart(value: Float)
}
