package app.dispatch3

/** What a rewarded ad's reward grants. */
interface UnlockAction {
    fun invoke()
}
