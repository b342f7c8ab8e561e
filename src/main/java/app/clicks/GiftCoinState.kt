package app.clicks

import android.content.Context

/**
 * What the coins reward dialog acts on: the coins screen, whether it offers a second ad for more
 * coins ([enabled]), and [flag], passed on to that ad as its noCoins.
 */
class GiftCoinState {
    @JvmField
    var coinsActivity: Context? = null

    @JvmField
    var enabled = false

    @JvmField
    var flag = false
}
