package download

/** The download in progress, if any: the key of the resource being fetched. */
object DownloadedStore {
    @Volatile
    private var currentKey: String? = null

    @JvmStatic
    fun current(): String? = currentKey

    @JvmStatic
    fun setCurrent(key: String?) {
        currentKey = key
    }
}
