// Stand-in for the shrunk Compose AndroidView internals that app.user.AppUtils.ComposeFactoryLayout
// names: n_2.e / n_2.d no-op callbacks, o_2 the nested-scroll connection, j_2 the holder factory,
// k a property setter of the holder (by index), m_2 the restart block.
package M0

object n_2 {
    @JvmField
    val e: (android.view.View) -> Unit = {}

    @JvmField
    val d: Any = Any()
}

class o_2

class j_2(
    @JvmField val context: android.content.Context,
    @JvmField val compositionContext: Any?,
    @JvmField val dispatcher: Any?,
    @JvmField val factory: (android.content.Context) -> android.view.View,
    @JvmField val registry: Any?,
    @JvmField val stateKey: String,
    @JvmField val holderRef: Any?,
)

class k(@JvmField val holderRef: Any?, @JvmField val index: Int)

class m_2(
    @JvmField val factory: Any?,
    @JvmField val modifier: Any?,
    @JvmField val update: Any?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
)
