// Stand-in for the shrunk themed-context wrapper that app.user.AppUtils.getThemedDrawable builds:
// b its theme, a applies a configuration over the base one.
package o

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources

class d_2(base: Context) : ContextWrapper(base) {
    @JvmField
    var b: Resources.Theme? = null
    private var overrideContext: Context? = null

    fun a(configuration: Configuration) {
        overrideContext = baseContext.createConfigurationContext(configuration)
    }

    override fun getResources(): Resources = overrideContext?.resources ?: super.getResources()

    override fun getTheme(): Resources.Theme = b ?: super.getTheme()
}
