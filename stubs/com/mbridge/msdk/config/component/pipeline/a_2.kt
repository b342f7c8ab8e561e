// Stand-in for Mintegral's config pipeline step (dispatch.TaskRunner type 24 runs it with its
// component); nothing in the app starts Mintegral.
package com.mbridge.msdk.config.component.pipeline

import com.mbridge.msdk.config.component.base.b_2

class a_2 {
    companion object {
        @JvmStatic
        fun c(step: a_2, component: b_2) {}
    }
}
