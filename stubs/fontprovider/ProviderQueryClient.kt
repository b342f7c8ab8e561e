// Stand-in for a fonts-provider client interface (query, close), as app.util2.ListenerAdapter kind 21 implements it.
// Not in a package named fonts: a fonts/ folder on the test classpath hides Robolectric's system fonts.
package fontprovider

import android.database.Cursor
import android.net.Uri

interface ProviderQueryClient {
    fun queryProvider(uri: Uri, strArr: Array<String>, strArr2: Array<String>): Cursor?

    fun close()
}
