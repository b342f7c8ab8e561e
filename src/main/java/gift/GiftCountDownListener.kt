package gift

/** Told when the gift banner goes: [byUser] when its close button was tapped, else the countdown ended. */
interface GiftCountDownListener {
    fun onDismiss(byUser: Boolean)
}
