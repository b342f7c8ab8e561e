// Stand-in for media3's constants under a shrunk name: a, the nil UUID.
package J1

import java.util.UUID

object i_2 {
    @JvmField
    val a: UUID = UUID(0L, 0L)
}
