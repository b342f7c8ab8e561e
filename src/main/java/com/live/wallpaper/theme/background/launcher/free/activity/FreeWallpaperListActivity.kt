/*
 * Shows still wallpapers as category pages. onCreate binds the layout's views, wires a ViewPager2
 * to a tab strip and a page navigator, and then starts loadWallpapers. loadWallpapers hides the
 * pager and shows a spinner, loads local wallpapers of wallpaperType in lifecycleScope, and then
 * reveals either the pager or the no-data view. The no-data view's button calls loadWallpapers
 * again, so a retry takes the same path. The view model and the pager adapter are built with the
 * same fixed wallpaperType. A successful result from an activity started here is passed back to
 * this activity's caller, and then this screen closes.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.iconpack.ui.CategoryPagerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.facebook.appevents.j_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView
import com.live.wallpaper.theme.background.launcher.free.ui.view.NavigatePagerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.SourceType
import pagerbinding.AdmConfigSearchBinding
import viewmodel.WallpaperViewModel as ContentRepository
import viewmodel.WallpaperViewModelFactory

class FreeWallpaperListActivity : BaseAntiScreenshotActivity() {

    /**
     * Set once in onCreate after every view is found. Reading it earlier, including a call to
     * loadWallpapers before onCreate finishes wiring, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AdmConfigSearchBinding
    /**
     * Result of the last load, and null until the first load finishes. Only whether it is null or
     * empty is read here, to choose between the pager and the no-data view.
     */
    var wallpapers: List<*>? = null
    /**
     * Obtained through ViewModelProvider, so the same instance is handed back when the activity is
     * recreated in the same scope, for example after a rotation.
     */
    lateinit var viewModel: ContentRepository
    lateinit var adapter: CategoryPagerAdapter
    /**
     * The view model factory, the pager adapter and every load all receive this one value, so they
     * always agree on the type.
     */
    val wallpaperType: SourceType = SourceType.STILL_WALLPAPER

    /**
     * Puts the screen in a loading state before the coroutine starts. The no-data view is disabled
     * for the duration of the load and enabled again once the result is shown, whether that result
     * is empty or not.
     */
    fun loadWallpapers() {
        (binding.progressBar as ProgressBar).visibility = View.VISIBLE
        (binding.noDataView as ListNoDataView).visibility = View.GONE
        (binding.viewPager as ViewPager2).visibility = View.GONE
        (binding.noDataView as ListNoDataView).isEnabled = false
        // lifecycleScope cancels this coroutine when the activity is destroyed, so a load that is
        // still running then never touches the views.
        lifecycleScope.launch {
            wallpapers = loadLocalWallpapers(wallpaperType)
            // The visibility changes run in a Main dispatcher context, where view updates belong.
            withContext(Dispatchers.Main) {
                // An empty or null result, for example an empty list, hides the spinner and shows
                // the no-data view, while the pager stays hidden as set at the start. A list of 3
                // items instead hides the no-data view and shows the pager.
                if (wallpapers.isNullOrEmpty()) {
                    (binding.progressBar as ProgressBar).visibility = View.GONE
                    (binding.noDataView as ListNoDataView).setVisibility(View.VISIBLE)
                } else {
                    (binding.progressBar as ProgressBar).visibility = View.GONE
                    (binding.noDataView as ListNoDataView).setVisibility(View.GONE)
                    (binding.viewPager as ViewPager2).setVisibility(View.VISIBLE)
                }
                (binding.noDataView as ListNoDataView).setEnabled(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131623980, null, false)
        // Every required view of the layout must be present, else the missing id is reported
        var id = 2131427491
        // id is updated before each lookup. When a lookup returns null, the nesting falls through
        // to the throw at the end, which then names exactly that id; for example, a missing
        // progress bar leaves id at the value set just before its lookup.
        if (j_2.l(2131427491, view) as AppBarLayout? != null) {
            id = 2131427689
            val navigateView = j_2.l(2131427689, view) as NavigatePagerView?
            if (navigateView != null) {
                id = 2131427917
                val noDataView = j_2.l(2131427917, view) as ListNoDataView?
                if (noDataView != null) {
                    id = 2131428524
                    val progressBar = j_2.l(2131428524, view) as ProgressBar?
                    if (progressBar != null) {
                        id = 2131428957
                        val viewPager = j_2.l(2131428957, view) as ViewPager2?
                        if (viewPager != null) {
                            id = 2131429320
                            val tabLayout = j_2.l(2131429320, view) as TabLayout?
                            if (tabLayout != null) {
                                id = 2131429325
                                // This layout and the text view after it are only checked for
                                // presence and are not kept in the binding.
                                if (j_2.l(2131429325, view) as ConstraintLayout? != null) {
                                    id = 2131429389
                                    if (j_2.l(2131429389, view) as TextView? != null) {
                                        id = 2131429402
                                        val toolbar = j_2.l(2131429402, view) as Toolbar?
                                        if (toolbar != null) {
                                            // The root must be a CoordinatorLayout, or this cast
                                            // throws ClassCastException.
                                            val root = view as CoordinatorLayout
                                            binding = AdmConfigSearchBinding(
                                                root,
                                                navigateView,
                                                noDataView,
                                                progressBar,
                                                viewPager,
                                                tabLayout,
                                                toolbar
                                            )
                                            // The content is set only after every check has
                                            // passed, so a missing view never leaves a half-wired
                                            // screen.
                                            setContentView(root)

                                            (binding.toolbar as Toolbar).setNavigationOnClickListener { finish() }
                                            (binding.navigateView as NavigatePagerView).setPager(binding.viewPager as ViewPager2)

                                            // Built through the factory so the view model receives
                                            // the application and wallpaperType.
                                            viewModel = ViewModelProvider(
                                                this,
                                                WallpaperViewModelFactory(application, wallpaperType)
                                            )[ContentRepository::class.java]

                                            // The adapter must be on the pager before
                                            // TabLayoutMediator.attach runs, because attach needs
                                            // the pager's adapter to create the tabs.
                                            adapter = CategoryPagerAdapter(this, wallpaperType, true)
                                            (binding.viewPager as ViewPager2).adapter = adapter

                                            TabLayoutMediator(
                                                binding.tabLayout as TabLayout,
                                                binding.viewPager as ViewPager2
                                            ) { tab, position ->
                                                tab.text = adapter.getPageTitle(position)
                                                // Title and icon both come from the adapter for the
                                                // same position, so tab i always matches page i.
                                                tab.setIcon(adapter.getPageIcon(position))
                                            }.attach()
                                            (binding.noDataView as ListNoDataView).setButtonOnClickListener {
                                                // A retry reruns the full loading path, spinner
                                                // included.
                                                loadWallpapers()
                                            }
                                            // The first load runs only after all the wiring above,
                                            // since it reads binding.
                                            loadWallpapers()
                                            // Returning here skips the throw, which is reached
                                            // only when some lookup returned null.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The request code is ignored. Any RESULT_OK is forwarded with its data to this activity's
     * caller and this screen finishes, while every other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
