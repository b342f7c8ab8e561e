// Stand-in for the image loader's (Coil's) obfuscated bitmap defaults that S3.c_2 reads: the
// default bitmap config (a).
package Z3

import android.graphics.Bitmap

object g_2 {
    @JvmField
    val a: Bitmap.Config = Bitmap.Config.ARGB_8888
}
