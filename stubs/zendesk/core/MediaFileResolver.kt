// Stand-in for Zendesk's media file resolver, as app.messaging.MediaUploadConfig and
// app.async.DispatchTask type 8 use it.
package zendesk.core

import android.net.Uri

class MediaFileResolver {
    /** The files behind [uris]: here their paths. */
    fun fetchFilesFromUris(uris: ArrayList<Uri>): List<String> = uris.mapNotNull { it.path }
}

/** Dagger's factory of the resolver (app.messaging.ModuleProvider kind 0). */
object MediaFileResolver_Factory {
    @JvmStatic
    fun newInstance(context: android.content.Context): MediaFileResolver = MediaFileResolver()
}
