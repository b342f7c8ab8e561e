/*
 * Shows a subscription purchase screen whose plan cards, price labels and links are all wired up
 * in onCreate and then driven by listener and observer callbacks. onCreate reads launch extras and
 * a remote page config, builds the view binding from checked view lookups, picks which plan cards
 * show from subscribeShowType, and preselects one card by firing its click listener. Billing
 * product flows for six product keys are turned into LiveData and observed together with vipState
 * and the view model's resultLiveData, each observer paired with a distinct VipObserverAction
 * index from 0 to 12. The price fields and currencySymbol are shared state read by the five update
 * methods, which fall back to fixed dollar prices while a price is zero.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import flows.ProductStateFlow

import fragments.LiveDataObserverWrapper as LiveDataObserver
import V9.VipClickListener
import V9.VipObserverAction

import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import billing.ProductDetailFlow as KeyedFlow

import Z9.ActivityWallpaperBinding

import banner.AdBannerProvider

import debug.AdDebugLog

import navigation.BackPressedCallback

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SubscribePageConfig
import com.monti.lib.pag.PagAnimationView

import kotlinx.coroutines.flow.flow

import ads.revenue.EventReporter

import app.ads4.RemoteConfig

/**
 * Screen subclass whose isNoAdScreen reports true; every VipClickListener, VipObserverAction and
 * BackPressedCallback built here is handed this activity, so the public members below are
 * reachable from them.
 */
class VipActivity : BaseNoAdActivity() {

    /**
     * Assigned in onCreate before setContentView; selectTab and the update methods read it, so
     * calling them before onCreate has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityWallpaperBinding

    /**
     * Scoped to this activity's ViewModelStore through BillViewModelFactory, so the same instance
     * is returned after a configuration change; its resultLiveData is observed at the end of
     * onCreate.
     */
    lateinit var viewModel: BillingViewModel
    /**
     * Price in micros shown by updateFirstPriceText in tvLifePrice; 0 means no price yet and
     * selects the 13.99 fallback, while 13990000 divides by 1000000 to 13.99.
     */
    var firstPriceMicros: Long = 0
    /**
     * Micros for updateSecondPriceText, written into crossY through the price_off string; 0
     * selects the 4.99 fallback.
     */
    var secondPriceMicros: Long = 0
    /**
     * Micros for updateThirdPriceText, written into crossW; 0 selects the 9.99 fallback.
     */
    var thirdPriceMicros: Long = 0
    /**
     * Micros for updateFourthPriceText, written into tvWeekly; 0 selects the 2.99 fallback.
     */
    var fourthPriceMicros: Long = 0
    /**
     * Micros for updateFifthPriceText, written into weeklyPriceTvTrialw through the priceL_off
     * string; 0 selects the 34.99 fallback.
     */
    var fifthPriceMicros: Long = 0
    /**
     * Prefix put before every converted price; an empty value makes each update method use its
     * fixed fallback with a literal dollar sign, even when a micros value is set.
     */
    var currencySymbol = "$"
    /**
     * From the FIRST_OPEN extra, false when absent; chooses which remote show type applies and
     * makes navigateBackToMain always open MainActivity.
     */
    var firstOpen = false
    /**
     * From the SHOW_RATE_US extra; false when the key is absent or the intent carries no extras.
     */
    var showRateUs = false
    /**
     * 0 shows the card2d and clV3 cards and preselects card2d; any other value shows cl3d, clV4
     * and clV3 and preselects cl3d.
     */
    var subscribeShowType = 0
    /**
     * Set first thing in onCreate from the fromWhere extra, empty when absent, and logged as the
     * from parameter of the creation event.
     */
    lateinit var fromWhere: String

    override val isNoAdScreen: Boolean
        get() = true

    /**
     * Order matters here: extras and config come first because subscribeShowType picks the layout
     * branch, listeners are attached before callOnClick fires the initial selection, and observers
     * register last against LiveData built from AdsConfig.billing as it is at this moment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString gives null for a missing key and the ?. covers a missing extras bundle, so
        // both cases end in the empty string.
        fromWhere = intent.extras?.getString("fromWhere") ?: ""
        firstOpen = intent.extras?.getBoolean("FIRST_OPEN") ?: false
        showRateUs = intent.extras?.getBoolean("SHOW_RATE_US") ?: false
        // firstOpen picks between the config's first-open and other-launch show types; for example
        // FIRST_OPEN true with subscribeShowTypeFirstOpen 0 takes the card2d branch below.
        val adConfig: SubscribePageConfig = RemoteConfig.getInstance().getSubscribePageConfig(false)
        subscribeShowType =
            if (firstOpen) adConfig.subscribeShowTypeFirstOpen else adConfig.subscribeShowTypeOthers

        // Inflated with no parent, so the root's own layout attributes are not resolved against a
        // container; setContentView attaches it later.
        val rootView = layoutInflater.inflate(R.layout.activity_vip, null, false)
        // Each lookup below fails fast with a NullPointerException naming the missing id resource;
        // lookups whose result is discarded only check that the view exists, while the kept ones
        // feed the binding constructor.
        rootView.findViewById<PagAnimationView>(R.id.animation_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.animation_view
                )}"
            )
        val ivBackV: ImageView = rootView.findViewById(R.id.ivBackV)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.ivBackV
                )}"
            )
        val btContinueVip: Button = rootView.findViewById(R.id.btContinueVip)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.btContinueVip
                )}"
            )
        val ivAll: ImageView = rootView.findViewById(R.id.ivAll)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.ivAll
                )}"
            )
        rootView.findViewById<ImageView>(R.id.ivAppView6N)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.ivAppView6N
                )}"
            )
        val ivParallax: ImageView = rootView.findViewById(R.id.ivParallax)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.ivParallax
                )}"
            )
        rootView.findViewById<ImageView>(R.id.ivAppView6)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.ivAppView6
                )}"
            )
        rootView.findViewById<ImageView>(R.id.iv15)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.iv15
                )}"
            )
        rootView.findViewById<ImageView>(R.id.iv18)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.iv18
                )}"
            )
        rootView.findViewById<ImageView>(R.id.iv19)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.iv19
                )}"
            )
        rootView.findViewById<ImageView>(R.id.iv22)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.iv22
                )}"
            )
        rootView.findViewById<ImageView>(R.id.iv23)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.iv23
                )}"
            )
        val privacyLink: TextView = rootView.findViewById(R.id.privacy_link)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.privacy_link)}"
            )
        val tv3vCardPriceOff: View = rootView.findViewById(R.id.tvCard3v_Price_Off)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.tvCard3v_Price_Off
                )}"
            )
        val tv2vCardPriceOff: View =
            rootView.findViewById(R.id.tvCard2v_Price_Off) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvCard2v_Price_Off)}"
            )
        val tvFree3v: View = rootView.findViewById(R.id.tvFree_3v) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvFree_3v)}"
        )
        val tvFree2v: View = rootView.findViewById(R.id.tvFree_2v) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvFree_2v)}"
        )
        val tvCard3vPriceTrial: View = rootView.findViewById(R.id.tvCard3v_Price_tvTrialw)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvCard3v_Price_tvTrialw)}"
            )
        rootView.findViewById<TextView>(R.id.Card2v_Price_tvTrialw)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.Card2v_Price_tvTrialw)}"
            )
        rootView.findViewById<TextView>(R.id.tv26)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv26)}"
            )
        rootView.findViewById<ImageView>(R.id.ivBg)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivBg)}"
            )
        val termLink: TextView = rootView.findViewById(R.id.term_link)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.term_link)}"
            )
        rootView.findViewById<TextView>(R.id.tvLife_Price_tvTrial4)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvLife_Price_tvTrial4)}"
            )
        rootView.findViewById<TextView>(R.id.tvLife_Price_tvTrial2)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvLife_Price_tvTrial2)}"
            )
        val tvLifePrice: TextView = rootView.findViewById(R.id.tvLifePrice)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvLifePrice)}"
            )
        rootView.findViewById<TextView>(R.id.tvLife_Price_tvTrial3)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvLife_Price_tvTrial3)}"
            )
        val tvMonthlyPrice: TextView = rootView.findViewById(R.id.tvMonthlyPrice)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvMonthlyPrice)}"
            )
        rootView.findViewById<TextView>(R.id.tvMonthly_Price_tvTrial)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvMonthly_Price_tvTrial)}"
            )
        val crossY: TextView = rootView.findViewById(R.id.CrossY)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.CrossY)}"
            )
        rootView.findViewById<TextView>(R.id.cross3v)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.cross3v)}"
            )
        val crossW: TextView = rootView.findViewById(R.id.CrossW)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.CrossW)}"
            )
        rootView.findViewById<TextView>(R.id.cross2v)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.cross2v)}"
            )
        rootView.findViewById<TextView>(R.id.moreBackup)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.moreBackup)}"
            )
        val tvWeekly: TextView = rootView.findViewById(R.id.tvWeekly)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvWeekly)}"
            )
        rootView.findViewById<TextView>(R.id.trialRemind)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.trialRemind)}"
            )
        val weeklyPriceTrial: TextView = rootView.findViewById(R.id.Weekly_Price_tvTrialw)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.Weekly_Price_tvTrialw)}"
            )
        val cl3D: ConstraintLayout = rootView.findViewById(R.id.cl3d)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.cl3d)}"
            )
        val clV3: ConstraintLayout = rootView.findViewById(R.id.clV3)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.clV3)}"
            )
        val clV4: ConstraintLayout = rootView.findViewById(R.id.clV4)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.clV4)}"
            )
        val card3D: ConstraintLayout = rootView.findViewById(R.id.card3d)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.card3d)}"
            )
        val card2d: ConstraintLayout = rootView.findViewById(R.id.card2d)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.card2d)}"
            )

        // Arguments are positional, so their order must match the ActivityWallpaperBinding
        // constructor; the cast throws ClassCastException if the layout root is not a
        // ConstraintLayout.
        val binding = ActivityWallpaperBinding(
            rootView as ConstraintLayout, ivBackV, btContinueVip, ivAll, ivParallax,
            privacyLink, tv3vCardPriceOff, tv2vCardPriceOff, tvFree3v, tvFree2v, tvCard3vPriceTrial,
            termLink, tvLifePrice, tvMonthlyPrice, crossY, crossW, tvWeekly, weeklyPriceTrial,
            cl3D, clV3, clV4, card3D, card2d
        )
        // Stored in the field before setContentView and before any listener or observer is
        // registered, so later callbacks that reach selectTab or the update methods find it
        // initialized.
        this.binding = binding
        setContentView(binding.root)

        // Built with the activity's default creation extras; the store keeps one BillingViewModel
        // per activity across recreation.
        viewModel = ViewModelProvider(
            viewModelStore,
            BillViewModelFactory(0),
            defaultViewModelCreationExtras
        )[BillingViewModel::class.java]

        // Pushes the back icon below the status bar: top margin equals status bar height plus
        // 10dp.
        val layoutParams = binding.ivBackV.layoutParams as ViewGroup.MarginLayoutParams
        // The platform status_bar_height dimen is looked up by name; 0 means it was not found, and
        // the margin then is the 10dp alone.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        val marginInDp = 10
        // Converts 10dp to pixels with the screen density and truncates; at density 2.625 this is
        // 26.25, so 26 px.
        val marginInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            marginInDp.toFloat(),
            resources.displayMetrics
        ).toInt()
        // Example: a 63 px status bar plus 26 px gives an 89 px top margin; the existing params
        // object is changed in place before the first layout pass.
        layoutParams.topMargin = statusBarHeight + marginInPx

        // Indices 0 to 4 give each plan container its own VipClickListener; indices 5 to 8 below
        // go to the two links, the continue button and the back icon.
        binding.cl3d.setOnClickListener(VipClickListener(this, 0))
        binding.card2d.setOnClickListener(VipClickListener(this, 1))
        binding.clV4.setOnClickListener(VipClickListener(this, 2))
        binding.clV3.setOnClickListener(VipClickListener(this, 3))
        binding.card3d.setOnClickListener(VipClickListener(this, 4))
        AdBannerProvider.instance()
        // The initial callOnClick in each branch only runs a listener because listeners were
        // attached above; moving these calls earlier would fire nothing.
        if (subscribeShowType == 0) {
            binding.cl3d.visibility = View.GONE
            binding.card2d.visibility = View.VISIBLE
            binding.clV4.visibility = View.GONE
            binding.clV3.visibility = View.VISIBLE
            binding.tvMonthlyPrice.visibility = View.GONE
            binding.ivAll.visibility = View.VISIBLE
            binding.ivParallax.visibility = View.GONE
            // callOnClick invokes the card2d listener directly, with no touch event, to preselect
            // that card.
            binding.card2d.callOnClick()
        } else {
            // Non-zero show types reveal cl3d and clV4; tvMonthlyPrice, ivAll and ivParallax keep
            // whatever visibility the layout gave them.
            binding.cl3d.visibility = View.VISIBLE
            binding.card2d.visibility = View.GONE
            binding.clV4.visibility = View.VISIBLE
            binding.clV3.visibility = View.VISIBLE
            // Preselects cl3d the same way the other branch preselects card2d.
            binding.cl3d.callOnClick()
        }
        // Assignment replaces the whole paint flag set with the underline flag, so the link text
        // draws underlined.
        binding.privacyLink.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.termLink.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.privacyLink.setOnClickListener(VipClickListener(this, 5))
        binding.termLink.setOnClickListener(VipClickListener(this, 6))
        binding.btContinueVip.setOnClickListener(VipClickListener(this, 7))
        binding.ivBackV.setOnClickListener(VipClickListener(this, 8))
        // Bound to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this, 12))

        // Observed with this activity as owner, so values are delivered only while it is at least
        // started, and the observer is removed at destroy.
        AdsConfig.vipState.observe(
            this,
            LiveDataObserver(
                13,
                VipObserverAction(this, 4)
            )
        )

        // Each product yields five flows; an empty flow stands in while no billing instance exists
        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["all_life"]!!, 2) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["all_life"]!!, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["all_life"]!!, it, 1) else flow<Any?> {}
        }.asLiveData()
        // For each product key five LiveData objects are built in a fixed order; only the one kept
        // in a variable gets an observer, and asLiveData collects its flow only while it has an
        // active observer. If AdsConfig.billing is non-null but lacks the key, the !! throws and
        // onCreate fails.
        val priceObserver1 = AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["all_life"]!!, it, 0) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["all_life"]!!, it, 2) else flow<Any?> {}
        }.asLiveData()
        // Each observer pairs a LiveData with a distinct VipObserverAction index; for all_life the
        // first group observes KeyedFlow index 0 with action 3.
        priceObserver1.observe(
            this,
            LiveDataObserver(
                13,
                VipObserverAction(this, 3)
            )
        )

        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["all_life"]!!, 2) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["all_life"]!!, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["all_life"]!!, it, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["all_life"]!!, it, 0) else flow<Any?> {}
        }.asLiveData()
        // In the second all_life group the KeyedFlow with index 2 is the one kept, and it goes to
        // action 5.
        val priceObserver2 = AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["all_life"]!!, it, 2) else flow<Any?> {}
        }.asLiveData()
        priceObserver2.observe(
            this,
            LiveDataObserver(
                13,
                VipObserverAction(this, 5)
            )
        )

        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_yearly"]!!, 2) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_yearly"]!!, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_yearly"]!!, it, 1) else flow<Any?> {}
        }.asLiveData()
        // sub_yearly repeats the two-group pattern: KeyedFlow index 0 goes to action 6 here, index
        // 2 to action 7 below.
        val priceObserver3 = AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_yearly"]!!, it, 0) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_yearly"]!!, it, 2) else flow<Any?> {}
        }.asLiveData()
        priceObserver3.observe(
            this,
            LiveDataObserver(
                13,
                VipObserverAction(this, 6)
            )
        )

        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_yearly"]!!, 2) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_yearly"]!!, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_yearly"]!!, it, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_yearly"]!!, it, 0) else flow<Any?> {}
        }.asLiveData()
        val priceObserver4 = AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_yearly"]!!, it, 2) else flow<Any?> {}
        }.asLiveData()
        priceObserver4.observe(
            this,
            LiveDataObserver(
                13,
                VipObserverAction(this, 7)
            )
        )

        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_quarterly"]!!, 2) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_quarterly"]!!, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_quarterly"]!!, it, 1) else flow<Any?> {}
        }.asLiveData()
        // sub_quarterly: KeyedFlow index 0 goes to action 8 here, index 2 to action 9 below.
        val priceObserver5 = AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_quarterly"]!!, it, 0) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_quarterly"]!!, it, 2) else flow<Any?> {}
        }.asLiveData()
        priceObserver5.observe(
            this,
            LiveDataObserver(
                13,
                VipObserverAction(this, 8)
            )
        )

        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_quarterly"]!!, 2) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_quarterly"]!!, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_quarterly"]!!, it, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_quarterly"]!!, it, 0) else flow<Any?> {}
        }.asLiveData()
        val priceObserver6 = AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_quarterly"]!!, it, 2) else flow<Any?> {}
        }.asLiveData()
        priceObserver6.observe(
            this,
            LiveDataObserver(
                13,
                VipObserverAction(this, 9)
            )
        )

        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_monthly"]!!, 2) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_monthly"]!!, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_monthly"]!!, it, 1) else flow<Any?> {}
        }.asLiveData()
        // sub_monthly: KeyedFlow index 0 goes to action 10 here, index 2 to action 11 below.
        val priceObserver7 = AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_monthly"]!!, it, 0) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_monthly"]!!, it, 2) else flow<Any?> {}
        }.asLiveData()
        priceObserver7.observe(
            this,
            LiveDataObserver(
                13,
                VipObserverAction(this, 10)
            )
        )

        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_monthly"]!!, 2) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_monthly"]!!, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_monthly"]!!, it, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_monthly"]!!, it, 0) else flow<Any?> {}
        }.asLiveData()
        val priceObserver8 = AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_monthly"]!!, it, 2) else flow<Any?> {}
        }.asLiveData()
        priceObserver8.observe(
            this,
            LiveDataObserver(
                13,
                VipObserverAction(this, 11)
            )
        )

        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_weekly"]!!, 2) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_weekly"]!!, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_weekly"]!!, it, 1) else flow<Any?> {}
        }.asLiveData()
        // sub_weekly: KeyedFlow index 0 goes to action 12 here, and the second group's index 2
        // goes to action 0.
        val priceObserver9 = AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_weekly"]!!, it, 0) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_weekly"]!!, it, 2) else flow<Any?> {}
        }.asLiveData()
        priceObserver9.observe(
            this,
            LiveDataObserver(
                13,
                VipObserverAction(this, 12)
            )
        )

        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_weekly"]!!, 2) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["sub_weekly"]!!, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_weekly"]!!, it, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_weekly"]!!, it, 0) else flow<Any?> {}
        }.asLiveData()
        val priceObserver10 = AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["sub_weekly"]!!, it, 2) else flow<Any?> {}
        }.asLiveData()
        priceObserver10.observe(
            this,
            LiveDataObserver(
                13,
                VipObserverAction(this, 0)
            )
        )

        // premuim_monthly, used exactly as the key is spelled, has a single group; its KeyedFlow
        // index 2 goes to action 1.
        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["premuim_monthly"]!!, 2) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) ProductStateFlow(it.productFlows["premuim_monthly"]!!, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["premuim_monthly"]!!, it, 1) else flow<Any?> {}
        }.asLiveData()
        AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["premuim_monthly"]!!, it, 0) else flow<Any?> {}
        }.asLiveData()
        val priceObserver11 = AdsConfig.billing.let {
            if (it != null) KeyedFlow(it.productFlows["premuim_monthly"]!!, it, 2) else flow<Any?> {}
        }.asLiveData()
        priceObserver11.observe(
            this,
            LiveDataObserver(
                13,
                VipObserverAction(this, 1)
            )
        )

        // Observed last, with action 2; with vipState's 4 this uses every index from 0 to 12
        // exactly once.
        viewModel.resultLiveData.observe(
            this,
            LiveDataObserver(
                13,
                VipObserverAction(this, 2)
            )
        )
        // fromWhere is non-null by now, so the from parameter is the empty string when the extra
        // was absent.
        val bundle = Bundle().apply {
            putString("from", fromWhere)
        }
        EventReporter.logEvent(bundle, "A_VipA_onCreate")
    }

    /**
     * finish() only schedules the close, so the context stays usable for the start below. When
     * this was a first launch or the root of its task, MainActivity is started carrying all
     * incoming extras, FIRST_OPEN and SHOW_RATE_US among them; otherwise the activity just
     * finishes.
     */
    fun navigateBackToMain() {
        finish()
        if (firstOpen || isTaskRoot) {
            val viewWallpaperSetActivity = Intent(this, MainActivity::class.java)
            // putExtras(Intent) copies that intent's extras bundle, if it has one, into the new
            // intent.
            viewWallpaperSetActivity.putExtras(intent)
            startActivity(viewWallpaperSetActivity)
        }
    }

    /**
     * Converts micros to units by dividing by 1000000 and formats through AdDebugLog.formatPrice;
     * with no symbol or no price it shows 13.99 after a literal dollar sign, and micros 13990000
     * with symbol "€" give "€ " followed by the formatted 13.99.
     */
    fun updateFirstPriceText() {
        if (currencySymbol.isEmpty() || firstPriceMicros == 0L) {
            val defaultPrice = AdDebugLog.formatPrice(13.99 / 1)
            binding.tvLifePrice.text = "$ $defaultPrice"
        } else {
            val rawPrice = AdDebugLog.formatPrice(firstPriceMicros / 1000000.0)
            binding.tvLifePrice.text = "$currencySymbol $rawPrice"
        }
    }

    /**
     * Same conversion, but symbol and price go in as one argument to the price_off format string
     * before landing in crossY; 4990000 micros gives 4.99.
     */
    fun updateSecondPriceText() {
        if (currencySymbol.isEmpty() || secondPriceMicros == 0L) {
            val defaultPrice = AdDebugLog.formatPrice(4.99 / 1)
            binding.crossY.text = getString(R.string.price_off, "${"$"} $defaultPrice")
        } else {
            val rawPrice = AdDebugLog.formatPrice(secondPriceMicros / 1000000.0)
            binding.crossY.text = getString(R.string.price_off, "$currencySymbol $rawPrice")
        }
    }

    /**
     * Writes crossW directly, with no format string; the fallback is 9.99.
     */
    fun updateThirdPriceText() {
        if (currencySymbol.isEmpty() || thirdPriceMicros == 0L) {
            val defaultPrice = AdDebugLog.formatPrice(9.99 / 1)
            binding.crossW.text = "$ $defaultPrice"
        } else {
            val rawPrice = AdDebugLog.formatPrice(thirdPriceMicros / 1000000.0)
            binding.crossW.text = "$currencySymbol $rawPrice"
        }
    }

    /**
     * Writes tvWeekly; 2990000 micros gives 2.99, the same value as the fallback, which always
     * carries a dollar sign.
     */
    fun updateFourthPriceText() {
        if (currencySymbol.isEmpty() || fourthPriceMicros == 0L) {
            val defaultPrice = AdDebugLog.formatPrice(2.99 / 1)
            binding.tvWeekly.text = "$ $defaultPrice"
        } else {
            val rawPrice = AdDebugLog.formatPrice(fourthPriceMicros / 1000000.0)
            binding.tvWeekly.text = "$currencySymbol $rawPrice"
        }
    }

    /**
     * Formats through priceL_off into weeklyPriceTvTrialw; 34990000 micros gives 34.99, matching
     * the fallback value.
     */
    fun updateFifthPriceText() {
        AdBannerProvider.instance()
        if (currencySymbol.isEmpty() || fifthPriceMicros == 0L) {
            val defaultPrice = AdDebugLog.formatPrice(34.99 / 1)
            binding.weeklyPriceTvTrialw.text = getString(R.string.priceL_off, "$ $defaultPrice")
        } else {
            val rawPrice = AdDebugLog.formatPrice(fifthPriceMicros / 1000000.0)
            binding.weeklyPriceTvTrialw.text = getString(R.string.priceL_off, "$currencySymbol $rawPrice")
        }
    }

    /**
     * Marks only the passed container as selected among the five cards by comparing references,
     * and shows the one badge tied to it: cl3d shows tvCard3vPriceOff, card2d
     * tvCard3vPriceTvTrialw, clV4 tvFree3v, clV3 tvCard2vPriceOff and card3d tvFree2v. Passing any
     * other layout clears every selection and hides all five badges.
     */
    fun selectTab(layout: ConstraintLayout) {
        val isLife = layout == binding.cl3d
        val isYear = layout == binding.card2d
        val isMonth = layout == binding.clV4
        val isWeek = layout == binding.clV3
        val isQuarter = layout == binding.card3d
        // setSelected on a ViewGroup also passes the selected state down to its children.
        binding.cl3d.setSelected(isLife)
        binding.card2d.setSelected(isYear)
        binding.clV4.setSelected(isMonth)
        binding.clV3.setSelected(isWeek)
        binding.card3d.setSelected(isQuarter)
        binding.tvCard3vPriceOff.setVisibility(if (isLife) View.VISIBLE else View.GONE)
        binding.tvCard3vPriceTvTrialw.setVisibility(if (isYear) View.VISIBLE else View.GONE)
        binding.tvFree3v.setVisibility(if (isMonth) View.VISIBLE else View.GONE)
        binding.tvCard2vPriceOff.setVisibility(if (isWeek) View.VISIBLE else View.GONE)
        binding.tvFree2v.setVisibility(if (isQuarter) View.VISIBLE else View.GONE)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
