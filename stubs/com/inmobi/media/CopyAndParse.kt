// Stand-in for the InMobi SDK's internal (obfuscated) view wrapper (Gn), XML parser (Fl) and pixel
// copy (qg) helpers that app.dispatch3.ViewWrapper modes 0 and 1, XmlParseInvoker and
// CopyFinishedListener mode 0 call; only the SDK constructs those. Each hands back nothing.
package com.inmobi.media

import android.view.View
import kotlin.jvm.internal.B_2
import org.xmlpull.v1.XmlPullParser

object Gn {
    fun a(view: View, p: ki): Any? = null
    fun b(view: View, p: ki): Any? = null
}

class Fl {
    companion object {
        fun a(parser: XmlPullParser, fl: Fl, callback: B_2): Any? = null
        fun b(parser: XmlPullParser, fl: Fl, callback: B_2): Any? = null
    }
}

class qg {
    companion object {
        fun a(callback: B_2, copy: qg, result: Int) {}
    }
}

/** The SDK's window-insets handler (app.dispatch3.InsetsListener mode 0): hands the insets back. */
class to<T> {
    companion object {
        fun a(handler: to<Any>, view: android.view.View, insets: android.view.WindowInsets) = insets
    }
}
