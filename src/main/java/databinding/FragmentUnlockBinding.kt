package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.view.ImageTrackSeekBarView
import com.monti.lib.pag.PagAnimationImageView

/** The views of the DIY editor's layout (R.layout.fragment_telde_rio). */
class FragmentUnlockBinding(
    val root: ConstraintLayout,
    val modeList: RecyclerView,
    val applyButton: TextView,
    val firstAction: ItemDiyActionBinding,
    val secondAction: ItemDiyActionBinding,
    val thirdAction: ItemDiyActionBinding,
    val backButton: ImageView,
    val loadingView: PagAnimationImageView,
    val alphaSeekBar: ImageTrackSeekBarView,
    val alphaText: TextView,
    val previewContainer: FrameLayout,
    val overlayContainer: FrameLayout,
    val phoneFrame: ImageView,
    val confirmButton: ImageView,
    val tabLayout: TabLayout,
    val titleText: TextView,
)
