/*
 * Runs a screen where the user writes a prompt, picks tags and a style, unlocks a creation by
 * watching ads, spending coins or subscribing, submits an image job, and then polls for the
 * picture and shows it. All counters live in userInfo, which onCreate reads as JSON from shared
 * preferences and clears once the calendar day changes; saveUserInfo and saveUserInfoSync write it
 * back and can refresh the buttons. createState picks the layout: 0 builds the create form, where
 * refreshCreateButton chooses the unlock path, and any other value builds the result view, where
 * scheduleNextFetch posts pollRunnable. onCreate must set up binding, both view models and
 * userInfo before setupUi runs, and the repository's imageUrl LiveData hands each non-blank URL to
 * showResultImage.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import prefs.PreferenceStore
import watcher.HintWatcher as CharCountWatcher
import chip.ui.ChipOutlineProvider
import app.iconpack.ui.GridSpacingDecoration
import app.iconpack.ui.IconPageFactory2
import billing.BillingViewModel as BillViewModel
import billing.BillViewModelFactory
import billing.BillingViewModel
import repository.AIImageRepository
import databinding.AIActivityBinding
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.model.AIStyleMode
import com.live.wallpaper.theme.background.launcher.free.model.AIUserInfoData
import com.live.wallpaper.theme.background.launcher.free.model.UseAIConfigModel
import app.ads.MultiRoleHandler
import app.dialog.AiDialog
import ads.revenue.EventReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.widget.Toast
import app.ads2.AdManager
import app.ads4.AdHelper
import app.clicks.AiAdFinishedListener
import app.clicks.AiCoinUnlockTask
import coins.CoinsTracker
import repository.BasicsRepository
import app.ads4.AIPromptTags
import app.ads4.RemoteConfig
import ua.AiViewModel
import ua.ViewModelFactory
import com.live.wallpaper.theme.background.launcher.free.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class AIActivity : BaseActivity() {
    /**
     * Inflated in onCreate; every method here reads it, so none may run before that.
     */
    lateinit var binding: AIActivityBinding

    internal lateinit var model: AiViewModel
    private lateinit var billModel: BillViewModel

    /**
     * Updated by the purchase-state observer; it picks vipCreateLimit over dailyCreateLimit and
     * hides vipPag.
     */
    internal var isVip: Boolean = false
    internal var counter: Int = 0
    /**
     * Holds the chosen mode's style value, and setupUi passes it back to selectStyle as a list
     * index, so the two must stay equal.
     */
    var selectedStyle: Int = 0
    /**
     * Stays -1 until onCreate sets 0 (no stored resKey) or 1; setupUi treats 0 as the create form
     * and every other value as the result view.
     */
    var createState = -1

    /**
     * Wrapped in Lazy so that every .value call returns the one adapter, created on first use.
     */
    private val styleAdapter: Lazy<IconPageFactory2> = lazy { IconPageFactory2() }

    @JvmField
    var userInfo: AIUserInfoData = AIUserInfoData()
    internal val aiConfig: UseAIConfigModel by lazy { UseAIConfigModel() }
    /**
     * Each mode's last argument equals its position in this list, which selectStyle relies on when
     * selectedStyle is fed back as an index.
     */
    private val styleModes: ArrayList<AIStyleMode> = arrayListOf(
        AIStyleMode(false, "Van Gogh", 2131231851, 0),
        AIStyleMode(false, "Anime", 2131231841, 1),
        AIStyleMode(false, "3D", 2131231840, 2),
        AIStyleMode(false, "Oil Painting", 2131231847, 3),
        AIStyleMode(false, "Steampunk", 2131231849, 4),
        AIStyleMode(false, "Pixar", 2131231848, 5),
        AIStyleMode(false, "Tattoo Art", 2131231850, 6),
        AIStyleMode(false, "Lego", 2131231845, 7),
        AIStyleMode(false, "Medieval", 2131231846, 8),
        AIStyleMode(false, "Game", 2131231844, 9),
        AIStyleMode(false, "Vaporwave", 2131231852, 10),
        AIStyleMode(false, "Clay", 2131231842, 11),
        AIStyleMode(false, "Felt", 2131231843, 12))

    /**
     * Keyed by tab title, so each tab holds at most one chosen tag and picking another tag in the
     * same tab replaces it.
     */
    var selectedTags: MutableMap<String, String> = mutableMapOf()

    /**
     * Rebuilds every chip from scratch so removals show; chips follow the map's insertion order,
     * since mutableMapOf keeps it.
     */
    private fun renderSelectedTags() {
        binding.selectedTagLayout.removeAllViews()
        selectedTags.forEach { (_, value) ->
            val v = LayoutInflater.from(this).inflate(2131624011, binding.selectedTagLayout, false)
            val t = v.findViewById<TextView>(2131429389)!!
            t.text = value
            binding.selectedTagLayout.addView(v)
        }
    }

    /**
     * Marks only the mode at index as selected and clears the rest; an index outside the list
     * leaves all modes unselected and selectedStyle unchanged.
     */
    fun selectStyle(index: Int) {
        styleModes.forEachIndexed { i, mode ->
            if (i == index) {
                mode.selected = true
                selectedStyle = mode.style
            } else {
                mode.selected = false
            }
        }
        styleAdapter.value.setData(styleModes)

        binding.styleList.smoothScrollToPosition(index)
    }

    /**
     * Can run more than once (purchase changes and the retry button in showHintState call it), so
     * click listeners are replaced rather than added.
     */
    fun setupUi() {
        if (createState == 0) {
            binding.ivStateAction.setOnClickListener { finish() }
            binding.ivCreateAction.setOnClickListener { binding.etPrompt.setText("") }
            binding.tvCreateOption.setOnClickListener {
                selectedTags.clear()
                renderSelectedTags()
            }
            binding.createLayout.visibility = View.VISIBLE
            binding.resultLayout.visibility = View.GONE

            binding.llCreateOption.setOnClickListener { hideKeyboard(it) }

            binding.etPrompt.apply {
                // Caps the prompt at 300 characters while keeping multi-line text entry.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(300))
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                addTextChangedListener(CharCountWatcher(binding.tvPromptCount, 5))
            }

            // Tab 分页
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    showTagsForTab(tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // Clears tabs from any earlier run so a rebuild does not duplicate them.
            binding.tabLayout.removeAllTabs()
            AIPromptTags.tags.keys.forEach { tab ->
                val t = binding.tabLayout.newTab()
                val v = layoutInflater.inflate(2131624009, null)
                val tvTab = v.findViewById<TextView>(2131429326)!!
                tvTab.text = tab
                t.setCustomView(v)
                // Only the first tab added is selected, because tabCount is 0 just for that one.
                binding.tabLayout.addTab(t, binding.tabLayout.tabCount == 0)
            }

            binding.tabLayout.getTabAt(0)?.select()

            // 样式风格选择
            // 创建横向LayoutManager
            val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.styleList.layoutManager = layoutManager
            val itemDecoration = GridSpacingDecoration(
                0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics).toInt()
            )
            // The guard keeps repeated setupUi calls from stacking spacing; 5 dp is converted to
            // pixels for the current screen.
            if (binding.styleList.itemDecorationCount == 0) {
                binding.styleList.addItemDecoration(itemDecoration)
            }
            binding.styleList.adapter = styleAdapter.value
            // A style tap also redraws the selected-tag chips.
            styleAdapter.value.onItemClick = { position: Int ->
                selectStyle(position)
                renderSelectedTags()
            }

            // Restores the earlier choice, 0 on first start.
            selectStyle(selectedStyle)

            // 已选Tag
            renderSelectedTags()

            // 底部按钮状态
            refreshCreateButton()
        } else {
            // Result view: shows the stored prompt, clips the image to the outline provider and
            // plays the loading animation with both hint lines until polling ends.
            binding.createLayout.visibility = View.GONE
            binding.resultLayout.visibility = View.VISIBLE
            binding.tvPrompt.text = userInfo.prompt

            val outlineProvider = ChipOutlineProvider(this, 1)
            binding.aiImg.clipToOutline = true
            binding.aiImg.outlineProvider = outlineProvider
            // 生成中PAG
            hideAllViews()
            binding.animate.visibility = View.VISIBLE
            binding.animate.setPath("assets://pag/ai_loading.pag")
            binding.animate.setRepeatCount(0)
            binding.animate.play()

            binding.hint1.visibility = View.VISIBLE
            binding.hint2.visibility = View.VISIBLE
            binding.hint1.textSize = 16f
            binding.hint1.setTextColor(ContextCompat.getColor(this, 2131099790))
            binding.hint1.text = resources.getString(2132017215)
            binding.hint2.setTextSize(12f)
            binding.hint2.setTextColor(ContextCompat.getColor(this, 2131099690))
            binding.hint2.text = resources.getString(2132017216)
            // Leaving while the picture is made asks first (AiCloseClickListener drops the job).
            binding.ivStateAction.setOnClickListener { showExitDialog() }

            // Starts the polling that either yields an image URL or ends in showHintState.
            scheduleNextFetch()
        }
        // The VIP banner shows only on the create form and only for users without a subscription.
        binding.vipPag.visibility = if (isVip || createState != 0) View.GONE else View.VISIBLE
    }

    fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Tests four cases in order: daily limit reached, already unlocked, coin threshold reached,
     * otherwise ad unlock. Example: dailyCreateLimit 3 and todayCount 3 takes the first case,
     * where the mask sends every tap to subscribe. With unlockWithCoinWhen 3 and todayCount 2, the
     * third case hides the create button and offers coins or VIP. With todayCount 0,
     * unlockADNumberFirst 2 and eachAIRecordAD 1, the label is filled with "1" and "2" and tapping
     * shows a rewarded ad.
     */
    private fun refreshCreateButton() {
        val maxCount = if (isVip) aiConfig.vipCreateLimit else aiConfig.dailyCreateLimit
        // Hidden up front so that only the limit case leaves the mask covering the button.
        binding.btnMask.visibility = View.GONE
        if (maxCount <= userInfo.todayCount) {
            setButtonGroupVisible(true)
            setVipVisible(false)
            setCoinMaskVisible(false)
            binding.tvCreate.text = resources.getString(2132017426)
            binding.btnMask.visibility = View.VISIBLE
            binding.btnMask.setOnClickListener { billModel.subscribe(this) }
        } else if (userInfo.coinUnlock || isVip) { // 是否解锁额度
            // Coin unlock wins over VIP in the logged name when both hold.
            var unlockType = "vip"
            if (userInfo.coinUnlock) unlockType = "coin"
            setButtonGroupVisible(true)
            setVipVisible(false)
            setCoinMaskVisible(false)
            binding.tvCreate.text = resources.getString(2132017426)
            binding.btnCreate.setOnClickListener {
                EventReporter.logEventName(unlockType)
                startGeneration()
            }
        } else if (userInfo.todayCount + 1 >= aiConfig.unlockWithCoinWhen) { // 达到金币解锁条件
            setButtonGroupVisible(false)
            setVipVisible(true)
            setCoinMaskVisible(true)
        } else { // 未达到金币解锁上限，观看广告解锁
            // 观看次数 >= 广告上限
            setButtonGroupVisible(true)
            setVipVisible(false)
            setCoinMaskVisible(false)
            val maxAdCount =
                if (userInfo.todayCount == 0) aiConfig.unlockADNumberFirst else aiConfig.unlockADNumber
            val curAdCount = userInfo.eachAIRecordAD
            if (maxAdCount <= curAdCount) {
                binding.tvCreate.text = resources.getString(2132017426)
                binding.btnCreate.setOnClickListener { startGeneration() }
            } else {
                binding.tvCreate.text = resources.getString(2132017217, "$curAdCount", "$maxAdCount")
                // The ad icon stays until resetOverlays clears the drawables after a save.
                binding.tvCreate.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, 2131231611), null, null, null
                )
                binding.btnCreate.setOnClickListener {
                    // Each finished ad counts one and saves with a UI refresh, which runs
                    // refreshCreateButton again. Once the count reaches maxAdCount, the button
                    // switches to starting generation.
                    if (!AdManager.getInstance(this).rewardedController.isReady()) {
                        Toast.makeText(this, R.string.ad_not_available, Toast.LENGTH_SHORT).show()
                    } else {
                        AdHelper.showRewardedAd(this, "ai_create") { rewarded ->
                            if (rewarded) AiAdFinishedListener(this).onAdFinished()
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves resultPag and btnMask as they are; callers set those themselves.
     */
    private fun hideAllViews() {
        setButtonGroupVisible(false)
        setCoinMaskVisible(false)
        setVipVisible(false)
        binding.animate.visibility = View.GONE
        binding.imgHint.visibility = View.GONE
        binding.btnTry.visibility = View.GONE
        binding.hint1.visibility = View.GONE
        binding.hint2.visibility = View.GONE
        binding.aiImg.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AIActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        model = ViewModelProvider(this, ViewModelFactory(application, 0)).get(AiViewModel::class.java)

        billModel = ViewModelProvider(this, BillViewModelFactory(0)).get(BillViewModel::class.java)

        binding.root.setOnClickListener { hideKeyboard(it) }

        // Same file and key that saveUserInfo and saveUserInfoSync write.
        val appPrefs = applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
        var userInfoJson: String?
        userInfoJson = appPrefs.getString("PREF_KEY_AI_USER_INFO", "")
        // A missing or blank entry keeps the default AIUserInfoData.
        if (!userInfoJson.isNullOrBlank()) {
            userInfo = Gson().fromJson(userInfoJson, AIUserInfoData::class.java)
        }

        // A user id is made once and saved at once without a UI refresh, because the views are not
        // built yet.
        if (userInfo.userId.isBlank()) {
            userInfo.userId = UUID.randomUUID().toString()
            saveUserInfo(false)
        }

        // 计算和实时时间相差天数，如果大于等于1天则清除数据
        val todayTime = userInfo.todayTime
        val currentTime = System.currentTimeMillis()
        // Both times are formatted as yyyyMMdd in the local zone and subtracted as numbers. Any
        // later calendar day gives a positive value, even across a month end where the gap is 70
        // (from the 31st to the next month's 1st), while the same day gives 0 and keeps the
        // counters.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val todayDate = sdf.format(Date(todayTime))
        val currentDate = sdf.format(Date(currentTime))
        val dayInterval = (currentDate.toLong() - todayDate.toLong())
        if (dayInterval >= 1L) {
            userInfo.timeOutClear()
            saveUserInfo(false)
        }

        binding.tvAction.setOnClickListener { startGeneration() }

        binding.tvCoin.text = resources.getString(2132017427, aiConfig.unlockCoinNumber)

        // Rebuilds only the create form; a result view in progress is left alone.
        BillingViewModel.purchaseState.observe(this) {
            isVip = BillingViewModel.isPremium()
            if (createState == 0) {
                setupUi()
            }
        }

        // The banner loads only when the remote ad config enables this page and the user has no
        // subscription.
        if (RemoteConfig.getInstance().getAdConfig(false).aiPageEnabled) {
            if (!BillingViewModel.isPremium()) {
                binding.adBanner.setVisibility(View.VISIBLE)
                val collapsible = RemoteConfig.getInstance().getAdConfig(false).aiPageCollapsible
                binding.adBanner.loadAd(this)
            } else {
                binding.adBanner.setVisibility(View.GONE)
            }
        } else {
            binding.adBanner.setVisibility(View.GONE)
        }

        // Null or blank values are skipped; any other URL replaces the loading view with the
        // result.
        AIImageRepository.getInstance().imageUrl.observe(this) { url: String? ->
            if (!url.isNullOrBlank()) {
                showResultImage(url)
            }
        }

        binding.llAction.setOnClickListener { finish() }
        binding.btnVip.setOnClickListener { billModel.subscribe(this) }
        // The button is disabled against double taps while prepareUnlock runs and is enabled again
        // only on failure; any exception counts as the failure case.
        binding.btnCoin.setOnClickListener { view ->
            // The coins are spent from the ledger first; AiCoinUnlockTask then saves the flag with
            // a UI refresh, which re-evaluates the create button. Too few coins open the coins screen.
            view.isEnabled = false
            lifecycleScope.launch {
                if (runCatching { BasicsRepository.prepareUnlock(aiConfig.unlockCoinNumber) }.isSuccess) {
                    // Runs the unlock task on the main thread with the tapped view, so it can
                    // update that button.
                    withContext(Dispatchers.Main, AiCoinUnlockTask(view, this@AIActivity, null) as suspend CoroutineScope.() -> Unit)
                } else {
                    view.isEnabled = true
                    CoinsTracker.track(this@AIActivity, "ai_unlock")
                }
            }
        }
        binding.vipPag.setOnClickListener { billModel.subscribe(this) }

        // A stored resKey means a job was already submitted, so the screen reopens on the result
        // view and polling resumes.
        createState = if (userInfo.resKey.isBlank()) 0 else 1

        setupUi()

        // 事件上报
        EventReporter.logEventName("A_AI_onCreate")
    }

    /**
     * Posts to the main thread; each pollRunnable run starts a coroutine in lifecycleScope, so a
     * fetch in flight is cancelled when the activity is destroyed.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val pollRunnable = Runnable {
        lifecycleScope.launch {
            model.fetchImageResult(this@AIActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops a fetch that is posted but has not run yet, so none fires after the screen is
        // gone.
        handler.removeCallbacks(pollRunnable)
    }

    /** Sets the created [bitmap] as the wallpaper (SwitchClickListener kind 9, another version's result screen). */
    fun installWallpaper(bitmap: Bitmap) = WallpaperManager.getInstance(this).setBitmap(bitmap)

    /**
     * Posts a single fetch; another one happens only when this is called again. Example:
     * getTimeInterval 5 and the last fetch 2 s ago gives 5000 - 2000 = 3000 ms; a fetch older than
     * the interval gives 0 and runs at once.
     */
    fun scheduleNextFetch() {
        // Once the record reaches the total allowed fetches, polling stops and the retry hint
        // shows.
        if (userInfo.getImageRecord >= userInfo.getImageTotalCount) {
            showHintState()
            return
        }

        // 首次取图用 firstGetTimeInterval，之后用 getTimeInterval
        val delaySeconds = if (userInfo.getImageRecord <= 0) userInfo.firstGetTimeInterval else userInfo.getTimeInterval

        // 计算出get timeinterval和上次get的时间差，如果大于delaySeconds * 1000L，则直接拿，否则delaySeconds * 1000L-出来负数。
        var actualDelay = delaySeconds * 1000L - (System.currentTimeMillis() - userInfo.lastGetImageTime)
        // 如果小于0，则delay设置为0.
        if (actualDelay <= 0) {
            actualDelay = 0L
        }

        handler.postDelayed(pollRunnable, actualDelay)
    }

    /**
     * A blank prompt shows a confirm-only dialog that cannot be cancelled and submits nothing;
     * otherwise the view model gets this activity and reads what it needs from it.
     */
    fun startGeneration() {
        if (binding.etPrompt.text.toString().isBlank()) {
            val message = resources.getString(2132018096)
            val dialog = AiDialog()
            dialog.isCancelable = false
            dialog.type = 1
            dialog.message = message
            dialog.showNegative = false
            dialog.onConfirm = null
            dialog.show(supportFragmentManager, "ai_hint_dialog")
            return
        }
        lifecycleScope.launch {
            model.sendSubmitTask(this@AIActivity)
        }
    }

    /**
     * Uses the custom tab's title as the key into AIPromptTags.tags; a tab without a custom view
     * or without tags leaves tagLayout as it is or empty.
     */
    private fun showTagsForTab(tab: TabLayout.Tab?) {
        val v = tab?.customView ?: return
        val t = v.findViewById<TextView>(2131429326)!!
        val tabKey = t.text.toString()
        binding.tagLayout.removeAllViews()
        val tags = AIPromptTags.tags[tabKey] ?: return
        for (tag in tags) {
            val view = LayoutInflater.from(this).inflate(2131624010, binding.tagLayout, false)
            val tvTag = view.findViewById<TextView>(2131429389)!!
            tvTag.text = tag
            // Only the tag stored for this tab shows as selected.
            tvTag.isSelected = selectedTags[tabKey] == tag
            // Tapping the selected tag removes it; tapping another replaces the tab's choice.
            tvTag.setOnClickListener {
                if (tvTag.isSelected) {
                    selectedTags.remove(tabKey)
                } else {
                    selectedTags[tabKey] = tag
                }
                // Rebuilds the current tab so every tag's selected state matches the map again.
                showTagsForTab(binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition))
                renderSelectedTags()
            }
            binding.tagLayout.addView(view)
        }
    }

    /**
     * Button and label always change together in this and the two helpers below.
     */
    private fun setCoinMaskVisible(show: Boolean) {
        binding.btnCoin.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvCoin.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setButtonGroupVisible(show: Boolean) {
        binding.btnCreate.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvCreate.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setVipVisible(show: Boolean) {
        binding.btnVip.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvVip.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Reached when all fetch attempts are used; the button returns to the create form by setting
     * createState to 0 and rebuilding.
     */
    private fun showHintState() {
        binding.ivStateAction.setOnClickListener { finish() }

        hideAllViews()
        setButtonGroupVisible(true)
        binding.imgHint.visibility = View.VISIBLE
        binding.imgHint.setImageResource(2131231859)
        binding.hint1.visibility = View.VISIBLE
        binding.hint1.textSize = 14f
        binding.hint1.setTextColor(ContextCompat.getColor(this, 2131099682))
        binding.hint1.text = resources.getString(2132017214)

        binding.tvCreate.text = resources.getString(2132017200)

        binding.btnCreate.setOnClickListener {
            createState = 0
            setupUi()
        }
    }

    /**
     * Shows a placeholder at once and swaps in the bitmap when Glide delivers it; the request is
     * tied to this activity's lifecycle.
     */
    fun showResultImage(url: String?) {
        if (url.isNullOrBlank()) return

        hideAllViews()
        binding.resultPag.visibility = View.VISIBLE
        binding.aiImg.visibility = View.VISIBLE
        binding.aiImg.setImageResource(2131231895)
        setButtonGroupVisible(true)
        binding.btnMask.visibility = View.VISIBLE
        // The empty listener lets the mask take taps without doing anything.
        binding.btnMask.setOnClickListener { }
        binding.tvCreate.text = resources.getString(2132017726)
        binding.ivStateAction.setOnClickListener { finish() }

        binding.btnTry.visibility = View.VISIBLE
        // Hands the same URL to the view model to save the image.
        binding.btnTry.setOnClickListener { model.downloadImage(this, url) }

        Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.aiImg.setImageBitmap(resource)
            }

            // Nothing to release, since the bitmap is only shown in aiImg.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Type 0 dialog; MultiRoleHandler receives this activity to act on the user's choice.
     */
    private fun showExitDialog() {
        val dialog = AiDialog()
        dialog.type = 0
        dialog.message = resources.getString(R.string.ai_exit_message)
        dialog.handler = MultiRoleHandler(this, 0)
        dialog.show(supportFragmentManager, "ai_exit_dialog")
    }

    /** Saves the user info at once (commit), for a screen that is about to close. */
    fun saveUserInfoSync(updateUI: Boolean) {
        // commit writes to disk before returning, unlike saveUserInfo on newer systems.
        applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit()
            .putString("PREF_KEY_AI_USER_INFO", Gson().toJson(userInfo)).commit()
        if (updateUI) resetOverlays()
    }

    /**
     * Serialises the whole userInfo to the same key each time. Below API 26 it goes through
     * PreferenceStore; from API 26 it uses apply, which updates the in-memory prefs at once and
     * writes to disk later.
     */
    fun saveUserInfo(updateUI: Boolean) {
        val jsonString = Gson().toJson(userInfo)
        val sdkVer = Build.VERSION.SDK_INT;
        if (sdkVer < Build.VERSION_CODES.O) {  // 小于api26
            PreferenceStore.putString("ad_mediation_prefs", "PREF_KEY_AI_USER_INFO", jsonString)
        } else {
            val appPrefs = applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
            appPrefs.edit().putString("PREF_KEY_AI_USER_INFO", jsonString).apply()
        }
        if (updateUI) {
            resetOverlays()
        }
    }

    /**
     * Clears the masks, the loading view and the ad icon left by refreshCreateButton, then
     * rebuilds the create button from the saved counters on the create form, or hides the VIP and
     * coin options on the result view.
     */
    internal fun resetOverlays() {
        binding.btnMask.visibility = View.GONE
        binding.coinMask.visibility = View.GONE
        binding.loading.visibility = View.GONE
        binding.tvCreate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        if (createState == 0) {
            refreshCreateButton()
        } else {
            setVipVisible(false)
            setCoinMaskVisible(false)
        }
    }

    companion object {
        const val DEFAULT_STYLE_INDEX = 0
    }
}
