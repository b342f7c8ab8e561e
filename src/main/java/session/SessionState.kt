package session

import repository.BasicsRepository

/** The app's basic state, which screens observe to redraw. */
object SessionState {
    @JvmStatic
    fun get(): BasicsRepository = BasicsRepository.getInstance()
}
