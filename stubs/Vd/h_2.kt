// Stand-in for the ad SDK's video-load listener of its native media view (the loaded video's file
// and VAST request, or a failure), as MultiRoleHandler names it.
package Vd

import android.net.Uri
import download.MediaTask

interface h_2 {
    fun a(task: MediaTask, videoFileUri: Uri, vastRequest: uc.h_2)

    fun d(task: MediaTask)
}
