// Stand-in for a media player library's track selection types (app.ui2.MultiPurposeCallback kinds
// 23 and the default of c(): the per-group track lists): f_2 the selector's parameters (viewport
// i x j, k orientation may flip), h_2 and l_2 a track of a group, i_2 the factory of a group's tracks.
package w7

class f_2(@JvmField val i: Int, @JvmField val j: Int, @JvmField val k: Boolean)

class h_2(val rendererIndex: Int, val group: k7.X_2, val trackIndex: Int, val parameters: f_2, val support: Int, val language: String?)

class l_2(val rendererIndex: Int, val group: k7.X_2, val trackIndex: Int, val parameters: f_2, val support: Int, val mixedMimeSupport: Int, val withinViewport: Boolean)

fun interface i_2 {
    fun c(i: Int, group: k7.X_2, supports: IntArray): r8.q0_2
}
