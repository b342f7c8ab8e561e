// Placeholder for src/main/java/app/app/clicks/DependencyFactory.kt, built only while that file is
// left out (its other kinds build SDK and control-center objects): the resource prices that the
// install screens read, as that file gives them.
package app.clicks

import app.ads4.RemoteConfig

class DependencyFactory(val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        6 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.icon
        7 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.diyIcon
        10 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.theme
        else -> null
    }
}
