/*
 * Shows the wallpaper screen, which switches between a still and a live wallpaper list held in one
 * pager. The list kind lives in tabType: takePushTarget picks it from a pending push target of the
 * activity, or the still list by default, and setupPager rebuilds the adapter for it and launches
 * the loading coroutine. The view models are made in onCreate and the binding in onCreateView.
 * onViewCreated wires the clicks, the pager callback and three LiveData observers, and
 * onDestroyView unregisters the pager callback and the pending switch task. onResume shows the AI
 * entry when the user setting allows and offers its start dialog once.
 */
package com.live.wallpaper.theme.background.launcher.free.fragment

import pager.PageChangeCallback
import main.CheckedChangeWrapper
import main.PushActivityListener
import app.iconpack.ui.CategoryPagerAdapter as WallpaperPagerAdapter
import tasks.TabSwitchRunnable
import billing.BillingViewModel as BasicsModel
import billing.AdsConfig
import billing.BillViewModelFactory as BillingModelFactory
import config.AppConfig
import databinding.WallpaperBinding
import androidx.lifecycle.ViewModelProvider
import fragments.ActionClickWrapper
import fragments.ChangeObserverWrapper
import fragments.AiDialogCallback
import fragments.ContextClickWrapper
import fragments.ButtonClickWrapper
import fragments.LiveDataObserverWrapper
import fragments.TabLoadCoroutine
import fragments.ViewClickWrapper
import dialog.AiStartDialog
import utils.PrefsHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.model.PushTargetData
import app.model.SourceType as TabType
import viewmodel.BasicsViewModel
import viewmodel.UserPrefs
import viewmodel.WallpaperViewModel
import viewmodel.WallpaperViewModelFactory
import kotlinx.coroutines.launch
import user.UserConfigHolder

class WallpaperFragment :ViewClickWrapper(){

    /**
     * These are set in onCreate and onCreateView; reading them before then, or after onCreate
     * returned early without an activity, throws.
     */
    lateinit var viewModel: WallpaperViewModel
    lateinit var billModel: BasicsModel
    lateinit var basicsModel: BasicsViewModel
    lateinit var binding: WallpaperBinding
    /**
     * Replaced by each setupPager call.
     */
    var pagerAdapter: WallpaperPagerAdapter? = null

    /**
     * Starts as the still list and is set again by takePushTarget each time the view is created.
     */
    var tabType: TabType = TabType.STILL_WALLPAPER
    val tabKey: String = "Wallpaper"

    /**
     * Holds the push target taken from the activity, or null when the activity named another tab
     * or none.
     */
    var pushTargetData  : PushTargetData? = null
    var itemList: List<Any>? = null


    /**
     * Kept so onDestroyView can remove it from switchView.
     */
    var tabSwitchRunnable: TabSwitchRunnable? = null
    /**
     * One instance is kept so the same object can be unregistered in onDestroyView.
     */
    val pageChangeCallback = PageChangeCallback(this, 6)

    fun setupPager() {
        // Without an activity the pager is left unchanged.
        val activityPtr = activity ?: return
        // The pro outline drawable sits at the start of the tab of the list being shown, and the
        // other tab's drawables are cleared.
        if (tabType != TabType.STILL_WALLPAPER) {
            binding.liveTab.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.bg_pro_outline,
                0, 0, 0
            )
            binding.stillTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            binding.liveTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.stillTab.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.bg_pro_outline,
                0, 0, 0
            )
        }

        // Only the loading view shows while the list loads; the tab layout is made invisible
        // rather than gone, so its space is kept.
        binding.loading.setVisibility(View.VISIBLE)
        binding.empty.setVisibility(View.GONE)
        binding.pager.setVisibility(View.GONE)
        binding.tabLayout.setVisibility(View.INVISIBLE)

        // A fresh adapter on each call drops the pages of the previous list kind.
        pagerAdapter = WallpaperPagerAdapter(activityPtr, this.tabType, false)
        binding.pager.setAdapter(pagerAdapter)

        // The load runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(block = TabLoadCoroutine(this, activityPtr, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = activity ?: return
        // All three view models are scoped to this fragment; the wallpaper model's factory gets
        // tabType as it stands now, before takePushTarget can change it.
        viewModel = ViewModelProvider(this, WallpaperViewModelFactory(ctx.application, tabType))
            .get(WallpaperViewModel::class.java)
        billModel = ViewModelProvider(this, BillingModelFactory())
            .get(BasicsModel::class.java)

        basicsModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(ctx.application))
            .get(BasicsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // Inflated with no parent and not attached; the binding is kept for the later callbacks.
        return WallpaperBinding.inflate(inflater,null,false).apply {
            this@WallpaperFragment.binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onViewCreated: the callback object outlives the
        // view, so it is taken off the old pager here.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.switchView.removeCallbacks(tabSwitchRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The AI entry follows the user's switch flag on every resume.
        binding.aiImg.setVisibility(
            if (UserConfigHolder.instance().user(false).userModel.switch) View.VISIBLE
            else View.GONE
        )
        if (UserConfigHolder.instance().user(false).userModel.switch) {
            val ctx = activity ?: return
            // The start dialog appears once: the flag is saved right after show, so later resumes
            // skip it, and it cannot be dismissed by cancelling.
            if (!PrefsHelper.getFlag(ctx, "PREF_KEY_AI_POP", false)) {
                val dialog = AiStartDialog()
                dialog.setCancelable(false)
                dialog.callback = AiDialogCallback(this,ctx)
                dialog.show(parentFragmentManager, "ai_start_dialog")
                PrefsHelper.markShown(ctx, "PREF_KEY_AI_POP")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = this.activity ?: return
        // Keeps one page on each side of the current one built.
        binding.pager.setOffscreenPageLimit(1)
        // The switch listener is set before takePushTarget, so the setChecked calls there reach
        // it.
        binding.switchView.setOnCheckedChangeListener(CheckedChangeWrapper(this, 2))
        takePushTarget()
        binding.pager.registerOnPageChangeCallback(this.pageChangeCallback)
        binding.navigator.setPager(binding.pager)
        binding.title.setText(R.string.wallpaper)

        binding.actionButton.setOnClickListener(ActionClickWrapper(this,ctx,0))

        binding.backButton.setOnClickListener(ContextClickWrapper(ctx,2))

        binding.empty.setButtonOnClickListener(ButtonClickWrapper(this,1))

        binding.aiImg.setOnClickListener(ActionClickWrapper(this,ctx,1))

        // fails fast when the view models have not been set up yet
        billModel
        // All three observers are bound to the view's lifecycle, so they stop with the view and
        // are added again when it is rebuilt.
        AdsConfig.vipState.observe(viewLifecycleOwner,LiveDataObserverWrapper(8,ChangeObserverWrapper(this,0)))

        basicsModel
        AppConfig.instance().configLiveData.observe(viewLifecycleOwner,LiveDataObserverWrapper(8,ChangeObserverWrapper(this,1)))

        basicsModel
        UserPrefs.current().observe(viewLifecycleOwner,LiveDataObserverWrapper(8,ChangeObserverWrapper(this,2)))
    }

    /**
     * Takes the activity's push target when it names this tab (at the view's creation, and from
     * MainActivity when a link or push comes while it runs), and loads the list and category it names.
     */
    fun takePushTarget() {
        // A pending target is used only when the activity has one whose pushTab equals tabKey; it
        // is then cleared on the activity, so it is applied once.
        val mainActivity = activity as? PushActivityListener
        pushTargetData = if (mainActivity == null || ((mainActivity as MainActivity).pushTarget?.pushTab != this.tabKey)) null
        else {
            mainActivity.pushTarget.also {
                mainActivity.pushTarget = null
            }
        }
        // Remembered to tell whether the switch listener replaced the task during setChecked.
        val switchTask = tabSwitchRunnable
        // A list key of "Live" picks the live list with the switch off; any other key, or no
        // target, picks the still list with the switch on. For example, pushTab "Wallpaper" with
        // list key "Live" gives LIVE_WALLPAPER.
        if (pushTargetData?.pushTargetListKey == "Live") {
            binding.liveTab.setSelected(true)
            tabType =  TabType.LIVE_WALLPAPER
            binding.switchView.setChecked(false)
        } else {
            tabType =  TabType.STILL_WALLPAPER
            binding.stillTab.setSelected(true)
            binding.switchView.setChecked(true)
        }
        // The switch reports only a change: when it already stood on this list, it is loaded here.
        if (tabSwitchRunnable === switchTask) setupPager()
    }
}
