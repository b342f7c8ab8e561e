package diy

/** The screen that hosts the DIY icon pack editor: its Apply button follows the editor, and it installs the pack. */
interface IconDiyListener {
    fun setApplyEnabled(enabled: Boolean)

    suspend fun iconDiy()
}
