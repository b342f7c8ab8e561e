package app.ads4

/** Told when an interstitial closes, or when none was shown. */
fun interface AdFinishListener {
    fun onAdFinished()
}
