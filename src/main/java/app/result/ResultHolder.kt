package app.result

/** A value that is read when a job completes (CallbackDispatcher's last kind), not when it is created. */
class ResultHolder(@JvmField var value: Any? = null)

/** Told the [ResultHolder]'s value when the job completes. */
fun interface ResultConsumer {
    fun accept(value: Any?)
}
