package imaging

/** A row whose thumbnail is loaded later: the placeholder shown until it is. */
interface ImageSpec {
    fun placeholderRes(): Int
}
