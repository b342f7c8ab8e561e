// Stand-in for more of the InMobi SDK's internal (obfuscated) helpers: the ones that
// app.dispatch.ActionDispatcher's kinds 3 to 15 call; nothing in the app runs those kinds. Each
// hands back its argument.
package com.inmobi.media

class A0_2 { companion object { fun b(p: A0_2): Any? = p } }
class Ed_2 { companion object { fun a(p: Ed_2): Any? = p } }
class Ic_2 { companion object { fun a(p: Ic_2): Any? = p } }
class L0_2 { companion object { fun a(p: L0_2): Any? = p } }
class V5_2 { companion object { fun a(p: V5_2): Any? = p } }
class Wm { companion object { fun a(p: Wm): Any? = p } }
class a2_2 { companion object { fun e(p: a2_2): Any? = p } }
class bb_2 { companion object { fun a(p: bb_2): Any? = p } }
class fd_2 { companion object { fun a(p: fd_2): Any? = p } }
class S2_2
object i3_2 { fun b(p: S2_2): Any? = p }
class ja_2 {
    companion object {
        fun d(p: ja_2): Any? = p

        // app.async.DispatchTask types 12 and 13: an ad unit's activity and context callbacks.
        @JvmStatic fun a(owner: ja_2, state: la_2, activity: android.app.Activity) {}

        @JvmStatic fun a(owner: ja_2, state: ci, context: android.content.Context) {}
    }
}
class y2_2 { companion object { fun a(p: y2_2): Any? = p } }
