// Stand-in for a shrunk Compose image bitmap (e0.d_2), DispatchFunction kind 14: a its bitmap.
package e0

class d_2(@JvmField val a: android.graphics.Bitmap)
