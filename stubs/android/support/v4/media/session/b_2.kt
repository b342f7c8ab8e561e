// Stand-in for a shrunk class that holds Compose helpers (app.user.AppUtils.ComposeFactoryLayout):
// I materializes a modifier, k adds a keyed modifier element.
package android.support.v4.media.session

object b_2 {
    @JvmStatic
    fun I(composer: N.o_2, modifier: Z.k): Z.k = modifier

    @JvmStatic
    fun k(modifier: Z.k, key: Any?, factory: Any?): Z.k = modifier
}
