// Stand-in for the image loader's (Coil's) obfuscated request options that S3.c_2 reads: the
// context (a).
package W3

import android.content.Context

class l_2(@JvmField val a: Context)
