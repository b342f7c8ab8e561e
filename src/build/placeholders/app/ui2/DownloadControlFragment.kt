// Placeholder for src/main/java/app/ui2/DownloadControlFragment.kt, built only while that file is
// left out (its storage helpers are not in the build yet): MyThemeActivity's control-center tab
// (MainPagerAdapter), and ControllerDispatcher kind 27 (a tap on its list) reads these members.
package app.ui2

import app.iconpack.ui.SourceBriefAdapter
import app.model.SourceType

class DownloadControlFragment : BaseBillFragment() {
    override val dialogTitle: String get() = ""
    override val controlKey: String get() = "A_My_Download_Control"
    fun getSelectedKeys(): List<String>? = null
    fun sourceAdapter() = SourceBriefAdapter(SourceType.CONTROL)
}
