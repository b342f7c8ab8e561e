/*
 * Keeps a list of feedback uploads capped at maxCount, plus one trailing placeholder slot showing
 * emptyHint while there is still room. Every change goes through submitList, which strips any old
 * placeholder and rebuilds the tail.
 */
package app.iconpack.ui

import com.live.wallpaper.theme.background.launcher.free.model.FeedbackUploadMode

class FeedbackUploadAdapter(
    val maxCount: Int,
    val emptyHint: String
) : BaseItemAdapter() {

    /** The base adapter's listener, as the form attaches it: told of an upload that is removed. */
    @Suppress("UNCHECKED_CAST")
    val mediaListener: ((media: FeedbackUploadMode?) -> Unit)? get() = listener as ((media: FeedbackUploadMode?) -> Unit)?

    override fun createItemHolder(position: Int) = ThemeItemHolder(this, 2)

    override fun submitList(list: List<Any?>?) {
        // Every element must be a non-null FeedbackUploadMode, or the cast fails.
        val realItems = (list ?: emptyList()).filter { !(it as FeedbackUploadMode).isPlaceholder }
        // With maxCount 3, two uploads give [a, b, placeholder], while three or more give the
        // first three and no placeholder.
        val next = if (realItems.size >= maxCount) {
            realItems.take(maxCount)
        } else {
            realItems + FeedbackUploadMode(isPlaceholder = true, emptyText = emptyHint)
        }
        super.submitList(next)
    }

    /**
     * Placeholders and additions past the cap are ignored; otherwise the new upload is appended
     * and submitList re-adds the slot.
     */
    fun addItem(mode: FeedbackUploadMode) {
        if (mode.isPlaceholder) return
        val current = items.filter { !(it as FeedbackUploadMode).isPlaceholder }.toMutableList()
        if (current.size >= maxCount) return
        current += mode
        submitList(current)
    }

    fun removeItem(value: FeedbackUploadMode) {
        val next = items.filter { !(it as FeedbackUploadMode).isPlaceholder }.toMutableList()
        // Only the first equal element is removed; an absent value just rebuilds the same list.
        next -= value
        submitList(next)
    }
}
