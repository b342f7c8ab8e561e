package common

import app.ads4.RemoteConfig

/** An int from the remote settings; [kind] 29: the coins a rewarded ad gives. */
class IntValueProvider(val kind: Int) : () -> Int {
    override fun invoke(): Int = RemoteConfig.getInstance().getConfig(false).coinsPage.ad
}
