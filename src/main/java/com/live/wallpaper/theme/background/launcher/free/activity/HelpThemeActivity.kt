/*
 * Shows a step-by-step theme guide. onCreate binds a back button and a fragment host, builds ten
 * GuideItem entries, and places them in an ItemListFragment that replaces whatever the host holds.
 * The first four titles are built by passing a guide string and a second string resource to
 * AdDebugLog.getFormatted. Each image item carries only a drawable. Each creation of the screen is
 * logged under the same event name as the FAQ, with page icon.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.iconpack.ui.GuideItem
import app.iconpack.ui.GuideType as ThemeItemType
import ads.revenue.EventReporter
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R
import debug.AdDebugLog
import listbinding.DiyColorBinding
import app.ui2.ItemListFragment

class HelpThemeActivity: BaseActivity() {

    /**
     * The same binding type as the FAQ screen; here its third view is the fragment host.
     */
    lateinit var binding: DiyColorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131623983, null, false)
        // Every required view of the layout must be present, else the missing id is reported
        var id = 2131427543
        // id is updated before each lookup, so the throw at the end names the view that came back
        // null.
        val backView = j_2.l(2131427543, view) as ImageView?
        if (backView != null) {
            id = 2131427574
            if (j_2.l(2131427574, view) as TextView? != null) {
                // This lookup uses the named id that the fragment transaction targets below, so
                // the view that is checked and the host that is filled are the same.
                id = R.id.fragment_host_view
                val container = j_2.l(R.id.fragment_host_view, view) as FrameLayout?
                if (container != null) {
                    // The root must be a ConstraintLayout, or this cast throws.
                    val root = view as ConstraintLayout
                    binding = DiyColorBinding(root, backView, container)
                    setContentView(root)


                    (binding.backView as ImageView).setOnClickListener {
                        // Back only finishes this screen.
                        finish()
                    }

                    // The items alternate a title and an image. numberIndex runs 1 to 5 for the
                    // titles. Images pass text = 0 and carry only an icon. The last title uses
                    // textRes directly instead of formatted text.
                    val fragment = ItemListFragment()
                    // For example, the first title passes text_theme_guide_title_0 and
                    // text_custom_icon to getFormatted and is numbered 1, and its image,
                    // text_theme_guide_0, follows as the second item.
                    fragment.items= listOf<GuideItem>(
                        GuideItem(
                            ThemeItemType.TITLE_TEXT,
                            colorText = AdDebugLog.getFormatted(this,R.string.text_theme_guide_title_0,R.string.text_custom_icon),
                            titleNumber = 1
                        ),
                        GuideItem(ThemeItemType.IMG, text = 0, img = R.drawable.text_theme_guide_0),
                        GuideItem(
                            ThemeItemType.TITLE_TEXT,
                            colorText = AdDebugLog.getFormatted(this,R.string.text_theme_guide_title_1,R.string.text_widget),
                            titleNumber = 2
                        ),
                        GuideItem(ThemeItemType.IMG, text = 0, img = R.drawable.text_theme_guide_1),
                        GuideItem(
                            ThemeItemType.TITLE_TEXT,
                            colorText = AdDebugLog.getFormatted(this,R.string.text_theme_guide_title_2,R.string.text_shortcut),
                            titleNumber = 3
                        ),
                        GuideItem(ThemeItemType.IMG, text = 0, img = R.drawable.text_theme_guide_2),
                        GuideItem(
                            ThemeItemType.TITLE_TEXT,
                            colorText = AdDebugLog.getFormatted(this,R.string.text_theme_guide_title_3,R.string.apply_new_wallpaper_for),
                            titleNumber = 4
                        ),
                        GuideItem(ThemeItemType.IMG, text = 0, img = R.drawable.text_theme_guide_3),
                        GuideItem(
                            ThemeItemType.TITLE_TEXT, text = R.string.text_theme_guide_title_4,
                            titleNumber = 5),
                        GuideItem(ThemeItemType.IMG, text = 0, img = R.drawable.text_theme_guide_4),
                        )
                    // replace removes any fragment already in the host before adding this one, all
                    // within one transaction.
                    supportFragmentManager.commit { replace(R.id.fragment_host_view, fragment) }

                    // The page value icon tells this screen apart from the FAQ under the shared
                    // event name.
                    EventReporter.logEvent(bundleOf("page" to "icon"), "A_HowtoUsePageDetail_onCreate")
                    return
                }
            }
        }
        // Reached only when a lookup returned null, naming the id's resource in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
