// Stand-in for a media library's platform helper: a new surface sync group (app.async.DispatchTask type 21).
package compat

import android.window.SurfaceSyncGroup

object PlatformCompat {
    @JvmStatic
    fun newSyncGroup(): SurfaceSyncGroup = SurfaceSyncGroup("exo-sync-b-334901521")
}
