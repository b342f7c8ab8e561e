// Stand-in for the Moloco SDK's shrunk ad-show error mapper (I5.b_2.d), DispatchFunction kind 20.
package I5

object b_2 {
    @JvmStatic
    fun d(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2): String = error.name
}
