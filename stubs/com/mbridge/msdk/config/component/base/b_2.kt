// Stand-in for Mintegral's config component (dispatch.TaskRunner type 24).
package com.mbridge.msdk.config.component.base

class b_2
