// Stand-in for a Facebook SDK dialog kept under an obfuscated name (U_2): its close button cancels it.
package com.facebook.internal

import android.app.Dialog
import android.content.Context

open class U_2(context: Context) : Dialog(context)
