/*
 * Wraps the inflated AI pictures screen and hands out its views as typed fields. inflate builds
 * the root with no parent, then gives the constructor a lookup that searches only that root. Every
 * stored field is resolved once, in declaration order, while the object is built, so a missing id
 * or a view of the wrong class fails right there rather than on first use. The last three
 * properties do no lookup of their own.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.R
import com.monti.lib.pag.PagAnimationImageView

/** The views of R.layout.activity_ai (the AI pictures screen). */
class AIActivityBinding(val root: View, find: (Int) -> View) {
    val llAction: View = find(R.id.llAction)
    val tvAction: View = find(R.id.tvAction)
    val ivStateAction: View = find(R.id.ivStateAction)
    /**
     * The cast with as throws ClassCastException when the layout's view under this id is of
     * another class; fields typed View need no cast.
     */
    val vipPag: PagAnimationImageView = find(R.id.vipPag) as PagAnimationImageView
    val createLayout: View = find(R.id.createLayout)
    val etPrompt: EditText = find(R.id.etPrompt) as EditText
    val tvPromptCount: TextView = find(R.id.tvPromptCount) as TextView
    val ivCreateAction: View = find(R.id.ivCreateAction)
    val llCreateOption: View = find(R.id.llCreateOption)
    val tvCreateOption: View = find(R.id.tvCreateOption)
    val selectedTagLayout: ViewGroup = find(R.id.selectedTagLayout) as ViewGroup
    val tabLayout: TabLayout = find(R.id.tabLayout) as TabLayout
    val tagLayout: ViewGroup = find(R.id.tagLayout) as ViewGroup
    val styleList: RecyclerView = find(R.id.styleList) as RecyclerView
    val resultLayout: View = find(R.id.resultLayout)
    val tvPrompt: TextView = find(R.id.tvPrompt) as TextView
    val aiImg: ImageView = find(R.id.aiImg) as ImageView
    val animate: PagAnimationImageView = find(R.id.animate) as PagAnimationImageView
    val resultPag: PagAnimationImageView = find(R.id.resultPag) as PagAnimationImageView
    val imgHint: ImageView = find(R.id.imgHint) as ImageView
    val hint1: TextView = find(R.id.hint1) as TextView
    val hint2: TextView = find(R.id.hint2) as TextView
    val btnCreate: View = find(R.id.btnCreate)
    val tvCreate: TextView = find(R.id.tvCreate) as TextView
    val btnMask: View = find(R.id.btnMask)
    val btnTry: View = find(R.id.btnTry)
    val btnVip: View = find(R.id.btnVip)
    val tvVip: View = find(R.id.tvVip)
    val btnCoin: View = find(R.id.btnCoin)
    val tvCoin: TextView = find(R.id.tvCoin) as TextView
    val coinMask: View = find(R.id.coinMask)
    val loading: View = find(R.id.loading)
    val adBanner: AdNewBigMediumBannerView = find(R.id.adBanner) as AdNewBigMediumBannerView

    /** The result's button, its label and the loader, as another version's screen names them (SwitchClickListener kind 9). */
    val installButton: View get() = btnCreate
    /**
     * A getter over a field already found, so it always returns the same view instance as
     * tvCreate.
     */
    val installLabel: View get() = tvCreate
    val loadingView: View get() = loading

    companion object {
        fun inflate(inflater: LayoutInflater): AIActivityBinding {
            // With a null parent, the root's own layout_ attributes are not turned into layout
            // parameters until a container takes it.
            val root = inflater.inflate(R.layout.activity_ai, null, false)
            // ViewCompat.requireViewById throws IllegalArgumentException when no view under root
            // has the id, so any missing id stops construction.
            return AIActivityBinding(root) { id -> ViewCompat.requireViewById(root, id) }
        }
    }
}
