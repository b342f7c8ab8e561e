// Stand-in for Zendesk's media upload config (its file resolver), as app.async.DispatchTask type 8 uses it.
package app.messaging

import android.net.Uri

class MediaResolver {
    /** The files behind [uris]: here their paths. */
    fun fetchFilesFromUris(uris: ArrayList<Uri>): List<String> = uris.mapNotNull { it.path }
}

class MediaUploadConfig(@JvmField val mediaResolver: MediaResolver = MediaResolver())
