// Stand-in for a collections library's immutable list and its builder (w7's track lists):
// N_2.n() a builder, a() adds, i() builds.
package r8

class q0_2(items: List<Any?>) : List<Any?> by items

class N_2 {
    private val items = ArrayList<Any?>()

    fun a(item: Any?): N_2 = apply { items.add(item) }

    fun i(): q0_2 = q0_2(items.toList())

    companion object {
        @JvmStatic
        fun n(): N_2 = N_2()
    }
}
