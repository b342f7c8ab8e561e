// androidx.core's Preconditions.checkNotNull under a shrunk name (MultiRoleHandler's type 22).
package u5

import androidx.core.util.Preconditions

object m_2 {
    fun o(value: Any?, message: String) {
        Preconditions.checkNotNull(value, message)
    }
}
