/*
 * Shows a five-step usage guide for controls. onCreate inflates the layout, makes the launcher
 * button close the screen, and builds an ItemListFragment holding ten GuideItems. It adds that
 * fragment to the container and logs a page-open event with page "control".
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import banner.AdBannerProvider
import ads.revenue.EventReporter
import android.os.Bundle
import com.live.wallpaper.theme.background.launcher.free.R
import app.iconpack.ui.GuideItem
import app.iconpack.ui.GuideType as GuideItemType
import debug.AdDebugLog.getFormatted as formatString
import app.ui2.ItemListFragment
import widget.ContentBinding

class ControlGuideActivity : BaseActivity() {

    private lateinit var binding: ContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.launcherButton.setOnClickListener {
            finish()
        }

        // Items alternate: each numbered TITLE_TEXT is followed by its IMG. Image items use
        // text 0, and only the titles carry index 1–5.
        val startThemeFragment = ItemListFragment().apply {
            with(AdBannerProvider.getInstance()) {
                this@apply.items = listOf(
                    GuideItem(
                        GuideItemType.TITLE_TEXT,
                        colorText = formatString(this@ControlGuideActivity, R.string.how_to_use_title_text_1, 2132017421),
                        titleNumber = 1
                    ),
                    GuideItem(GuideItemType.IMG, text = 0, img = R.drawable.ic_how_to_use_img_1),
                    GuideItem(
                        GuideItemType.TITLE_TEXT,
                        colorText = formatString(this@ControlGuideActivity, R.string.how_to_use_title_text_2, 2132017460),
                        titleNumber = 2
                    ),
                    GuideItem(GuideItemType.IMG, text = 0, img = R.drawable.ic_how_to_use_img_2),
                    GuideItem(
                        GuideItemType.TITLE_TEXT,
                        colorText = formatString(
                            this@ControlGuideActivity, R.string.how_to_use_title_text_3, 2132017494, 2132018221
                        ),
                        titleNumber = 3
                    ),
                    GuideItem(GuideItemType.IMG, text = 0, img = R.drawable.ic_how_to_use_img_3),
                    GuideItem(
                        GuideItemType.TITLE_TEXT,
                        colorText = formatString(this@ControlGuideActivity, R.string.how_to_use_title_text_4, 2132017243),
                        titleNumber = 4
                    ),
                    GuideItem(GuideItemType.IMG, text = 0, img = R.drawable.ic_how_to_use_img_4),
                    GuideItem(GuideItemType.TITLE_TEXT, text = R.string.how_to_use_title_text_5, titleNumber = 5),
                    GuideItem(GuideItemType.IMG, text = 0, img = R.drawable.ic_how_to_use_img_5)
                )
            }
        }

        // The fragment is added rather than replaced into the container held by the binding.
        supportFragmentManager.beginTransaction()
            .add(binding.container.id, startThemeFragment)
            .commit()

        // The event carries a "page" value of "control", so it can be told apart from other pages
        // reporting the same event name.
        EventReporter.logEvent(Bundle().also {
            it.putString("page", "control")
        }, "A_HowtoUsePageDetail_onCreate")

    }
}
