// Placeholder for src/main/java/app/ads4/AdHelper.kt, built only while that file is left out:
// ProviderFactory reads the resource prices through its getInstance().
package app.ads4

object AdHelper {
    @JvmStatic
    fun getInstance(): RemoteConfig = RemoteConfig.getInstance()
}
