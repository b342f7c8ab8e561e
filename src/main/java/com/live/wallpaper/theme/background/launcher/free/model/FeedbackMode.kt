package com.live.wallpaper.theme.background.launcher.free.model

import java.io.Serializable

/**
 * One entry of the feedback menu: a topic with its sub-topics ([children]), or a leaf that opens
 * the feedback form. [suggestion] marks the "content you like" leaf; [submitSource] tells the
 * form where the feedback comes from.
 */
class FeedbackMode(
    val key: String,
    val title: String,
    message: String?,
    val parentKey: String?,
    children: List<FeedbackMode>?,
    val suggestion: Boolean,
    private var source: Int,
    val parentIndex: Int,
    val index: Int,
) : Serializable {
    val subtitle: String = message.orEmpty()
    val children: List<FeedbackMode> = children.orEmpty()

    fun getSubmitSource(): Int = source

    fun setSubmitSource(source: Int) {
        this.source = source
    }
}
