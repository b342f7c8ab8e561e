// Stand-in for the Facebook SDK's app event (dispatch.TaskRunner type 20 uploads one).
package com.facebook.appevents

class e_2
