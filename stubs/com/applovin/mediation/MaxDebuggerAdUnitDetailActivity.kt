// Stand-in for AppLovin MAX's ad unit debugger screen; nothing opens it.
package com.applovin.mediation

import android.app.Activity

open class MaxDebuggerAdUnitDetailActivity : Activity()
