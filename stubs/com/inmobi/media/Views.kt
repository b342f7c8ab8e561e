// Stand-in for the InMobi SDK's internal (obfuscated) view and config helpers that
// app.dispatch2.ActionDispatcher kinds 2 to 5 call; only the SDK constructs those kinds. Each hands
// back its second argument.
package com.inmobi.media

import android.content.Context
import android.view.View

class zo
class u5_2
class k
class sn

object Ao { fun a(view: View, p: zo): Any = p }
class c_2 { companion object { fun a(owner: c_2, p: u5_2): Any = p } }
object q_2 { fun a(context: Context, p: k): Any = p }
object tn { fun a(view: View, p: sn): Any = p }
