// Placeholder for src/main/java/app/ui2/DownloadControlFragment.kt, built only while that file is
// left out (its base, the download tabs' fragment, is not in the build yet): ControllerDispatcher
// kind 27 (a tap on its list) reads these members.
package app.ui2

import androidx.fragment.app.Fragment
import app.iconpack.ui.SourceBriefAdapter
import app.model.SourceType
import viewbinding.ContentBinding

class DownloadControlFragment : Fragment() {
    var state = DialogAction.CLOSE
    val eventPrefix = "A_My_Download_Control"
    fun getSelectedKeys(): List<String>? = null
    fun requireBinding(): ContentBinding = throw IllegalStateException("placeholder")
    fun sourceAdapter() = SourceBriefAdapter(SourceType.CONTROL)
}
