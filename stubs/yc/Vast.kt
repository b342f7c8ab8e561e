// Stand-in for an ad SDK's VAST document model (p_2, built from the parser positioned on <VAST>)
// and its string check (q_2), as app.util3.AppUtils.parseVastXml calls them. Nothing is parsed.
package yc

import org.xmlpull.v1.XmlPullParser

class p_2(@JvmField val parser: XmlPullParser, @JvmField val depth: Int)

object q_2 {
    @JvmStatic
    fun e(a: String?, b: String?): Boolean = a == b
}
