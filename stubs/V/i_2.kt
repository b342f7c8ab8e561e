// Stand-in for the shrunk Compose composable-lambda factory (app.user.AppUtils.TextButtonComposable).
package V

object i_2 {
    @JvmStatic
    fun b(composer: N.o_2, key: Int, block: Any?): Any? = block
}
