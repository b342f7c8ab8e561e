// Stand-in for the ad SDK's completable source: what it emits goes to its emitter.
package completion

class Completer {
    class Emitter {
        val emitted = mutableListOf<Any?>()

        fun emit(event: Any?) {
            emitted.add(event)
        }
    }

    val emitter = Emitter()
}
