package app.util2

import android.view.View
import androidx.fragment.app.FragmentManager
import app.iconpack.ui.CategoryRecommendHolder
import app.model.SourceType
import app.ui2.SourceBaseFragment
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * A small holder that the app builds in several ways; [kind] tells them apart. Kind 26: the hot-tag
 * row's views ([first] the tag layout, [second] its change button). Kind 19: the item click of a
 * recommended category's row ([first] the CategoryRecommendHolder, [second] its SourceType), which
 * opens the tapped item through the list fragment that shows the row.
 */
class ClickableDialogBinding(val kind: Int, val first: Any?, val second: Any?) : (Int) -> Unit, provision.Provider {
    /** Kind 24, the feedback "sent" dialog (ClickableTextDialog): [first] its root, [second] its button. */
    val root: Any? get() = first
    val actionView: Any? get() = second

    /** Kind 26, the hot-tag row: [first] its tag layout (DispatchClickListener kind 9 turns it to the next tags). */
    val hotTagLayout: Any? get() = first

    /** Kind 25, an icon row of the DIY editor (ItemBinder): [first] its check mark, [second] the icon. */
    val select: Any? get() = first
    val icon: Any? get() = second

    /** Kind 13, the support-chat SDK's context binding (app.messaging.AppComponent): [first] holds the context. */
    override fun get(): Any = app.messaging.ContextHolder((first as instances.InstanceFactory).instance as android.content.Context)

    override fun invoke(position: Int) {
        if (kind == 19) {
            val holder = first as CategoryRecommendHolder
            val brief = holder.adapter?.items?.getOrNull(position) as? SourceBrief ?: return
            openItem(holder.itemView, brief, second as SourceType, position)
        }
    }

    companion object {
        /** Opens [brief] as a card click of the list fragment that holds [view]. */
        @JvmStatic
        fun openItem(view: View, brief: SourceBrief, type: SourceType, position: Int) {
            val fragment = FragmentManager.findFragment<SourceBaseFragment>(view)
            val activity = fragment.activity ?: return
            fragment.handleCardClick(activity, brief, if (type == SourceType.BIG_THEME) SourceType.fromValue(brief.sourceType) else type, position)
        }
    }
}
