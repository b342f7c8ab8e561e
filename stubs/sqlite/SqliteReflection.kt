// Stand-in for the SQLite helper of an SDK that looks up the framework's hidden thread-session
// methods by reflection (ProviderFactory kinds 24 and 25): kind 24 finds getThreadSession.
package sqlite

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ProviderFactory

object SqliteReflection {
    @JvmField
    val transactionMethodLazy: Lazy<Any?> = lazy(ProviderFactory(24))
}
