// Stand-in for an image loader's recyclable buffered stream (app.user.AppUtils.detectWebpType): a
// buffered stream, which supports mark and reset.
package w4

import java.io.BufferedInputStream
import java.io.InputStream

class z_2(input: InputStream, @JvmField val arrayPool: Any?) : BufferedInputStream(input)
