// Stand-in for a media library's consumer (the app.util3.AppUtils subtitle helpers).
package Kc

fun interface e_2 {
    fun accept(value: Any)
}
