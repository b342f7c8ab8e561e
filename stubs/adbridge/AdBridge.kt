// Stand-in for the AppLovin mediation bridge that loads its banner and native ads once the SDK is
// initialised (an ad service: not rebuilt). Its loads do nothing here.
package adbridge

class AdBridge {
    class Controller {
        fun load() {}
    }

    val nativeController = Controller()
    val bannerController = Controller()

    fun prepareBanner() {}
    fun prepareNative() {}
    fun loadFallback() {}

    companion object {
        @JvmField var sdkInitialized = false
        @JvmField var controllersReady = false
    }
}
