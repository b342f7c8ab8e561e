// androidx.core's LocusIdCompat under its shrunk name, and its API 29 id reader (h_2.b), as
// MultiRoleHandler's type 22 names them.
package Y0

import android.content.LocusId

typealias i_2 = androidx.core.content.LocusIdCompat

object h_2 {
    fun b(locus: LocusId?): String = locus!!.id
}
