// Stand-in for a media player's surface syncer and components holder, as app.async.DispatchTask types 20 and 21 use them.
package surface

class ComponentsRef(@JvmField val components: Any?)

class SurfaceSyncer {
    @JvmField
    var syncGroup: android.window.SurfaceSyncGroup? = null
}
