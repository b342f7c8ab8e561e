// Stand-in for the InMobi SDK's internal (obfuscated) helpers that SwitchInvoker's tokens 3 to 16
// call; nothing in the app runs those tokens. Each hands back its argument's plain value.
package com.inmobi.media

import com.google.android.gms.appset.AppSetIdInfo
import org.json.JSONObject

class I2_2
class Wg
class ki

class ci {
    companion object {
        fun a(p: ki): Any? = p
        fun b(p: ki): Any? = p
        fun c(p: ki): Any? = p
        fun a(p: JSONObject): Any? = p.toString()
        fun l(p: String): Any? = p
    }
}

object B1_2 { fun a(p: AppSetIdInfo): Any? = p.id }
object Jh { fun a(p: I2_2): Any? = p }
object Lg_2 {
    fun a(p: String): Any? = p
    fun b(p: String): Any? = p
}
object Se_2 { fun a(p: Map.Entry<*, *>): Any? = p.value }
object Vg { fun a(p: Wg): Any? = p }
object Wj { fun a(p: I2_2): Any? = p }
object d6_2 { fun a(p: Int): Any? = p }
object r7_2 { fun a(p: ci): Any? = p }
object w3_2 { fun a(p: I2_2): Any? = p }
