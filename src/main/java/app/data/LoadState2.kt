package app.data

/** The outcome of a content load: [LoadSuccess] with its data, or [LoadEmpty] with the cause. */
sealed class LoadState2

class LoadSuccess(val data: Any?) : LoadState2() {
    // The callers name the data in these ways too.
    val payload: Any? get() = data
    @Suppress("UNCHECKED_CAST")
    val items: List<Any?> get() = data as List<Any?>
}

class LoadEmpty(val exception: Throwable?) : LoadState2()

/** A page's outcome, typed by its items as the paged lists name it. */
typealias PageData<T> = LoadState2
