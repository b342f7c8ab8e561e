/*
 * Wraps a stored parser, Fl instance and callback so that a later Supplier call runs the parse.
 */
package app.dispatch3

import functions.Supplier
import com.inmobi.media.Fl
import kotlin.jvm.internal.B_2
import org.xmlpull.v1.XmlPullParser

class XmlParseInvoker(
    private val parser: XmlPullParser,
    private val fl: Fl,
    private val callback: B_2,
    private val mode: Int  // 0 -> Fl.b, otherwise Fl.a
) : Supplier {
    /**
     * Each call runs the routine again; nothing is cached.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> Fl.b(parser, fl, callback)
        else -> Fl.a(parser, fl, callback)
    }
}
