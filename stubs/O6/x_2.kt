// Stand-in for a media library's track output (the app.util3.AppUtils caption readers).
package O6

interface x_2 {
    /** Takes sample data. */
    fun c(length: Int, data: J4.b_2)

    /** Ends a sample. */
    fun b(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?)
}
