package com.live.wallpaper.theme.background.launcher.free.model

import java.io.Serializable

/**
 * One entry of the feedback menu: a topic with its sub-topics ([children]), or a leaf that opens
 * the feedback form. [code] names it ([parentCode] its topic), [type] is its number in the menu
 * and [parentType] its topic's (-1 for a topic). [suggestion] marks the "content you like" leaf;
 * [submitSource] tells the form where the feedback comes from.
 */
class FeedbackMode(
    val code: String,
    val title: String,
    message: String?,
    val parentCode: String?,
    children: List<FeedbackMode>?,
    val suggestion: Boolean,
    var submitSource: Int,
    parentIndex: Int,
    val type: Int,
) : Serializable {
    val subtitle: String = message.orEmpty()
    val children: List<FeedbackMode> = children.orEmpty()
    val parentType: Int = if (parentCode == null) -1 else parentIndex
}
