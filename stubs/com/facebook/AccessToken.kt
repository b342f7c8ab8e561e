// Stand-in for the Facebook SDK's access token and its manager, source, HTTP method, graph request
// and exception (the app.util3 / app.user AppUtils helpers). No one is ever signed in: the
// current token is null.
package com.facebook

import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import java.util.Date

class AccessToken(
    @JvmField val token: String,
    @JvmField val applicationId: String,
    @JvmField val userId: String,
    @JvmField val permissions: Collection<*>,
    @JvmField val declinedPermissions: Collection<*>,
    @JvmField val expiredPermissions: Collection<*>,
    @JvmField val source: g_2,
    /** When the token expires. */
    @JvmField val a: Date,
    @JvmField val lastRefresh: Date,
    @JvmField val dataAccessExpirationTime: Date,
    @JvmField val graphDomain: String?,
)

/** The token manager: f.x() the instance, c its current token. */
class f_2 {
    @JvmField
    var c: AccessToken? = null

    class Holder {
        private val manager = f_2()

        fun x(): f_2 = manager
    }

    companion object {
        @JvmField
        val f = Holder()
    }
}

/** Where a token came from. */
enum class g_2 { NONE, FACEBOOK_APPLICATION_WEB, FACEBOOK_APPLICATION_NATIVE, WEB_VIEW, CHROME_CUSTOM_TAB, INSTAGRAM_APPLICATION_WEB }

/** HTTP methods of a graph request. */
enum class A_2 { GET, POST, DELETE }

open class j_2(message: String?) : RuntimeException(message)

/** A graph request; nothing is ever sent. */
class w_2(
    @JvmField val accessToken: AccessToken?,
    @JvmField val graphPath: String?,
    @JvmField val parameters: Bundle?,
    @JvmField val httpMethod: A_2?,
    @JvmField val callback: com.facebook.internal.Q_2?,
)

/** A file or content resource attached to a graph request. */
class `GraphRequest$ParcelableResourceWithMimeType` private constructor(
    @JvmField val descriptor: ParcelFileDescriptor?,
    @JvmField val uri: android.net.Uri?,
) : Parcelable {
    constructor(descriptor: ParcelFileDescriptor) : this(descriptor, null)
    constructor(uri: android.net.Uri) : this(null, uri)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
    }
}
