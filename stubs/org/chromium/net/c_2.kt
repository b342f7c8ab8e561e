// Stand-in for a fonts-provider client interface (query, close) that app.ui2.WrapperHolder kind 7
// implements, kept under this name.
package org.chromium.net

import android.database.Cursor
import android.net.Uri

interface c_2 {
    fun m(url: Uri?, projection: Array<out String>?, selection: Array<out String>?): Cursor?

    fun close()
}
