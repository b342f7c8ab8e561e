/*
 * Builds a gift prompt panel from a layout, reading display settings from GiftConfigs once in the
 * constructor to choose text sizes, the countdown length and the icon count. The constructor finds
 * the five child views, starts a pulsing scale animation on the gift button, writes the starting
 * countdown text and enlarges the count inside the gift message with a size span. A
 * GiftCountDownTimer exists only while the view is attached: it is built with this view and
 * timeCount seconds on attach and cancelled on detach. Tapping the close icon reports
 * onDismiss(true) to the listener, if one is set.
 */
package com.live.wallpaper.theme.background.launcher.free.view

import config.GiftConfigs
import gift.GiftCountDownListener
import gift.GiftCountDownTimer
import util.DimensionUtils as DimensionUtil
import giftbinding.GiftCountDownBinding

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.live.wallpaper.theme.background.launcher.free.R

class GiftCountDownView : ConstraintLayout {
    private val binding: GiftCountDownBinding

    /**
     * Text sizes in dp for the gift message and for its highlighted count; the constructor
     * overwrites both from the display plan, and changing them afterwards does not restyle text
     * already built.
     */
    var normalSize = 18
    var bigSize = 20

    /**
     * Countdown length in seconds; it is read in onAttachedToWindow, so a change takes effect on
     * the next attach.
     */
    var timeCount: Int = 8
    /**
     * Non-null only between attach and detach.
     */
    private var countDownTimer: GiftCountDownTimer? = null

    var listener: GiftCountDownListener? = null

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(
        context,
        attrs,
        0,
    ) {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.view_gift_count_down, this, false)

        addView(rootView)
        // Each lookup throws with the resource name when the layout lacks that ID, so the layout
        // must contain all five views.
        val textGetGift = rootView.findViewById<TextView>(R.id.tv_get_gift)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_get_gift))
        val ivClose = rootView.findViewById<ImageView>(R.id.iv_close)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.iv_close))
        val clGetGift = rootView.findViewById<ConstraintLayout>(R.id.cl_get_gift)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.cl_get_gift))
        val tvGot = rootView.findViewById<TextView>(R.id.tv_have_got)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_have_got))
        val tvCountDown = rootView.findViewById<TextView>(R.id.tv_count_down)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_count_down))

        binding =
            GiftCountDownBinding(
                textGetGift,
                ivClose,
                clGetGift,
                tvGot,
                tvCountDown,
            )

        // 获取礼物展示配置
        var config = GiftConfigs.getInstance().getConfig(false).getUserModel()

        // normal size
        normalSize = 18
        bigSize = 20

        // A negative displayTime falls back to 8 seconds, while 0 is kept as is.
        timeCount =
            if (config.displayTime >= 0) {
                config.displayTime
            } else {
                8
            }

        val planId = config.displayPlan
        // Same rule: a negative iconUnlockNumber becomes 3, and zero stays zero.
        val needCount =
            if (config.iconUnlockNumber >= 0) {
                config.iconUnlockNumber
            } else {
                3
            }

        val gotGiftTextResId: Int
        // Plan 1 uses the smaller 13/16 dp sizes, hides the get-gift text and uses the add_theme
        // string; any other plan value uses 18/20 dp and the _vary string.
        if (planId == 1) {
            normalSize = 13
            bigSize = 16
            textGetGift.isVisible = false
            gotGiftTextResId = R.string.gift_count_down_add_theme
        } else {
            normalSize = 18
            bigSize = 20
            gotGiftTextResId = R.string.gift_count_down_add_theme_vary
        }
        // Pulses the button between 90% and 110% of its size around its centre, 400 ms each way,
        // repeating without end; it starts here rather than on attach.
        val scaleAnimation =
            ScaleAnimation(
                0.9f,
                1.1f,
                0.9f,
                1.1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
            ).apply {
                duration = 400L // 设置动画持续时间
                repeatCount = ScaleAnimation.INFINITE // 设置无限重复
                repeatMode = ScaleAnimation.REVERSE // 设置逆向重复
                interpolator = AccelerateDecelerateInterpolator() // 设置插值器
            }

        clGetGift.startAnimation(scaleAnimation)
        tvCountDown.text =
            String.format(
                resources.getString(R.string.gift_count_down_time),
                timeCount.toString(),
            )

        // 没有获取的礼物文本
        val gotGiftText = resources.getString(gotGiftTextResId)
        // The count is passed as text, so needCount 3 puts "3" where the format placeholder is.
        val hasGotSource = String.format(gotGiftText, needCount.toString())

        val target = needCount.toString()

        // indexOf returns the first match, so if the same digits appear before the placeholder the
        // span lands on them; the formatted string must contain the count for setSpan to get a
        // valid range.
        val index: Int = hasGotSource.indexOf(target)

        // 设置动态的图标数量
        tvGot.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalSize.toFloat())
        val spannableString = SpannableStringBuilder(hasGotSource)

        // 设置加大字体
        var countText = index.plus(target.length)
        // AbsoluteSizeSpan's int constructor takes pixels, so bigSize goes through DimensionUtil
        // with the dip unit first, while the rest of tvGot keeps normalSize dp.
        spannableString.setSpan(
            AbsoluteSizeSpan(
                DimensionUtil.applyDimension(
                    context,
                    TypedValue.COMPLEX_UNIT_DIP,
                    bigSize,
                ).toInt(),
            ),
            index,
            countText,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        tvGot.text = spannableString

        // Does nothing when no listener is set.
        ivClose.setOnClickListener {
            listener?.onDismiss(true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new timer is built on every attach, so re-attaching restarts from the full timeCount;
        // timeCount * 1000L is computed as Long milliseconds, e.g. 8 gives 8000.
        countDownTimer =
            GiftCountDownTimer(this, timeCount * 1000L).apply {
                start()
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling and clearing here means a later attach builds a fresh timer instead of
        // reusing this one.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
