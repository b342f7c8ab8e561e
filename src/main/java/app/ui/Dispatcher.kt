/*
 * Acts in several unrelated roles; the constructor used decides what target holds and what flag
 * means, and most methods cast target to the one type their role needs. Those roles are billing
 * log events, joining visited ints, starting an unlock on an activity chosen by mode, toolbar menu
 * close and open, first-strong text direction, and start and end view states for appear and
 * disappear animations. They also cover bottom-sheet window insets, added widgets, writing into a
 * JSON char buffer, and recycling or posting resources. A target of the wrong type throws
 * ClassCastException, except in logEvent, which catches it.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads3.SourceListener
import appbar.ToolbarAppBar
import callbacks.IndexedCallback
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzkr
import sdkbridge.BottomSheetBehavior
import com.live.wallpaper.theme.background.launcher.free.activity.ControlActivity
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.IconPackDiyActivity
import com.live.wallpaper.theme.background.launcher.free.activity.LiveActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import androidx.core.view.WindowInsetsCompat
import app.data.IntentFactory
import escape.StringEscapes
import transport.EventPriority
import transport.EventRecord as LogEvent
import handlers.MessageCallback
import app.util.DimenUtil
import json.JsonCharBuffer
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import motion.TransformProvider
import motion.ViewState
import com.google.android.material.internal.ViewUtils
import com.bumptech.glide.load.engine.Resource
import androidx.core.text.TextDirectionHeuristicCompat
import androidx.core.text.TextDirectionHeuristicsCompat
import timeline.TimelineStore
import transport.EventTransport
import visit.IntSource
import visit.IntVisitor
import app.weather.DetailLauncher

open class Dispatcher :
    IntVisitor,
    TimelineStore,
    ViewUtils.OnApplyWindowInsetsListener,
    com.moloco.sdk.internal.c_2,
    SourceListener,
    MenuPresenter.Callback,
    TransformProvider {
        /**
         * Read by d() to pick which activity to unlock, where 2 to 6 each name one and any other
         * value falls to WidgetInstallActivity, and by the single-argument constructor, where 17
         * selects a Handler target.
         */
        var mode: Int = 0

        /**
         * Cast without a type check by whichever method runs; only isRtlText tests it for null
         * before use.
         */
        var target: Any? = null

        /**
         * flag means something different in each role. It is the first-item marker in visit and a
         * busy marker in onCloseMenu and executeGuarded. It is the skip switch in logEvent and
         * the fallback direction in isRtlText.
         */
        var flag: Boolean = false

        constructor(
            mode: Int,
            ignored: Boolean,
        ) {
            this.mode = mode
        }

        /**
         * Sets flag to true, the starting state visit needs so the first appended value gets no
         * leading comma.
         */
        constructor(
            target: Any?,
            mode: Int,
        ) {
            this.mode = mode
            this.target = target
            this.flag = true
        }

        constructor(
            target: Any?,
            mode: Int,
            ignored: Boolean,
        ) {
            this.mode = mode
            this.target = target
        }

        constructor(
            target: Any?,
            flag: Boolean,
            mode: Int,
        ) {
            this.mode = mode
            this.target = target
            this.flag = flag
        }

        /**
         * Delegates with mode 14 and flag false, then stores defaultRtl in flag; isRtlText returns
         * that value when the algorithm is null or the examined prefix has no strong character.
         */
        constructor(
            algorithm: TextDirectionHeuristicCompat,
            defaultRtl: Boolean,
        ) : this(algorithm, 14, false) {
            this.flag = defaultRtl
        }

        /**
         * flag holds the watermark value that onWidgetAdded copies onto each entity.
         */
        constructor(
            activity: FragmentActivity,
            watermarked: Boolean,
        ) {
            this.mode = 12
            this.flag = watermarked
            this.target = activity
        }

        /**
         * trigger becomes flag, which captureState reads: when true, any state startState or
         * endState gets through captureState reports alpha 0 rather than the view's alpha.
         */
        constructor(
            config: ComponentConfig,
            trigger: Boolean,
        ) {
            mode = 16
            this.target = config
            this.flag = trigger
        }

        constructor(
            source: Appearance,
            copyOnRead: Boolean,
        ) {
            mode = 0
            this.target = source
            this.flag = copyOnRead
        }

        /**
         * Mode 17 stores a Handler on the main looper, the object executeGuarded posts resources
         * to; every other mode stores IntentFactory itself as target.
         */
        constructor(mode: Int) {
            this.mode = mode
            when (mode) {
                17 ->
                    this.target = Handler(Looper.getMainLooper(), MessageCallback(1))
                else -> {
                    target = IntentFactory
                }
            }
        }

        /**
         * With flag set, sending is skipped and the reason logged. Otherwise the entry goes to the
         * EventTransport in target as a default-priority event, and a failed cast or send is
         * caught as Throwable and only logged, so it does not reach the caller.
         */
        fun logEvent(entry: zzkr?) {
            if (flag) {
                zzc.zzo("BillingLogger", "Skipping logging since initialization failed.")
                return
            }
            try {
                (target as EventTransport).send(
                    LogEvent(entry, EventPriority.DEFAULT, null),
                    IndexedCallback(5),
                )
            } catch (e: Throwable) {
                zzc.zzo("BillingLogger", "logging failed.")
            }
        }

        /**
         * Appends value to the StringBuilder in target, with ", " before it unless flag is still
         * set; the first call clears flag, so visiting 3, 5 and 8 from a fresh instance with flag
         * true builds "3, 5, 8".
         */
        override fun visit(
            eventId: IntSource?,
            value: Int,
        ) {
            val sq = target as StringBuilder
            if (flag) flag = false else sq.append(", ")
            sq.append(value)
        }

        /**
         * Starts an unlock on the activity in target, passing false and then flag; mode 5 calls
         * LiveActivity.attemptUnlock(false, flag), and any mode outside 2 to 6 needs target to be
         * a WidgetInstallActivity.
         */
        override fun d() {
            when (mode) {
                2 -> {
                    val owner = ControlActivity.finishedFirstAccidentalTouch
                    (target as ControlActivity).requestUnlock(
                        false,
                        flag,
                    )
                }

                3 -> {
                    (target as IconInstallActivity).unlockWithAd(
                        false,
                        flag,
                    )
                }

                4 -> {
                    (target as IconPackDiyActivity).startUnlockFlow(
                        false,
                        flag,
                    )
                }

                5 -> {
                    (target as LiveActivity).attemptUnlock(
                        false,
                        flag,
                    )
                }

                6 -> {
                    (target as WallpaperActivity).requestAdUnlock(
                        false,
                        flag,
                    )
                }

                else -> {
                    (target as WidgetInstallActivity).requestUnlock(
                        false,
                        flag,
                    )
                }
            }
        }

        override fun e(isEnable: Boolean) {
        }

        fun onShown() {
        }

        fun onHidden() {
        }

        /**
         * flag blocks reentry, so a nested close arriving while this one runs returns at once. It
         * calls l() on the menu view's e, dismisses the popup of its u if showing, reports the
         * panel closed with the same feature id 108 that onOpenSubMenu uses, then clears flag; a
         * null menu view goes straight to the callback.
         */
        override fun onCloseMenu(
            menu: MenuBuilder,
            allMenusAreClosing: Boolean,
        ) {
            if (flag) return
            flag = true
            val default = target as ToolbarAppBar
            val availableHeight = default.decorToolbar.toolbar.menuView
            if (availableHeight != null) {
                val codeWriter = availableHeight.e
                if (codeWriter != null) {
                    codeWriter.l()
                    val index = codeWriter.u
                    if (index != null && index.isShowing()) {
                        index.popup.dismiss()
                    }
                }
            }
            default.windowCallback.onPanelClosed(108, menu)
            flag = false
        }

        /**
         * Forwards the opened submenu to the toolbar's window callback and returns true whatever
         * the callback answered.
         */
        override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
            val default = target as ToolbarAppBar
            default.windowCallback.onMenuOpened(108, menu)
            return true
        }

        /**
         * Returns true at the first right-to-left, Arabic or RTL embedding/override character in
         * text[0, count), false at the first left-to-right or LTR embedding/override one. With
         * none, or with a null target, it returns flag: "abc" with count 3 gives false, while
         * "123" or count 0 gives flag.
         */
        fun isRtlText(
            text: CharSequence?,
            count: Int,
        ): Boolean {
            // Null text, a negative count or count above text.length throw
            // IllegalArgumentException, which keeps text[i] in range for every i below count.
            if (text == null || count < 0 || text.length - count < 0) {
                throw IllegalArgumentException()
            }
            if ((target as TextDirectionHeuristicCompat?) == null) {
                return isActive()
            }
            // 0 = right-to-left, 1 = left-to-right, 2 = no strong character yet
            var state = 2
            var i = 0
            // Stops at count or at the first decisive character; neutral characters such as digits
            // and spaces leave state at 2.
            while (i < count && state == 2) {
                val directionality = Character.getDirectionality(text[i])
                val firstStrong = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR
                state =
                    when (directionality) {
                        Character.DIRECTIONALITY_LEFT_TO_RIGHT -> 1
                        Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                        Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                        -> 0
                        Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                        Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE,
                        -> 1
                        Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                        Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE,
                        -> 0
                        else -> 2
                    }
                i++
            }
            return when (state) {
                0 -> true
                1 -> false
                else -> isActive()
            }
        }

        /**
         * activate, deactivate and clearFlag only write flag and this reads it; deactivate and
         * clearFlag have the same effect.
         */
        fun isActive(): Boolean = flag

        fun activate() {
            flag = true
        }

        fun deactivate() {
            flag = false
        }

        fun clearFlag() {
            flag = false
        }

        /**
         * Copies the view's translation as is; alpha is the view's own unless flag is set, in
         * which case it is 0.
         */
        fun captureState(view: View): ViewState {
            val alpha =
                if (flag) {
                    0f
                } else {
                    view.alpha
                }
            return ViewState(alpha, view.translationX, view.translationY)
        }

        /**
         * Slide gives an off-screen position, Fade gives the current position at alpha 0, and
         * anything else returns captureState. x changes only for Left/Right edges and y only for
         * Top/Bottom. The other axis keeps the boundary offset.
         */
        fun computeTransform(
            anchorView: View,
            boundary: Placement,
            transition: Transition?,
            incomingEdge: Edge?,
        ): ViewState {
            val editor =
                when (transition) {
                    Transition.Fade ->
                        ViewState(0f, anchorView.translationX, anchorView.translationY)

                    Transition.Slide -> {
                        if (incomingEdge != null) {
                            val context = anchorView.context
                            // The parent counts only if it is a View; otherwise the parent size
                            // below falls back to the anchor's own width and height.
                            val direction = anchorView.parent as? View
                            val frontMargin = DimenUtil.dpToPx(context, boundary.marginLeft).toFloat()
                            val backMargin = DimenUtil.dpToPx(context, boundary.marginRight).toFloat()
                            val topMargin = DimenUtil.dpToPx(context, boundary.marginTop).toFloat()
                            val bottomMargin = DimenUtil.dpToPx(context, boundary.marginBottom).toFloat()
                            val useWidth = DimenUtil.dpToPx(context, boundary.width)
                            val useHeight = DimenUtil.dpToPx(context, boundary.height)

                            // Without an explicit size and without a measured one, measure the parent first
                            if ((useWidth <= 0 || useHeight <= 0) &&
                                (anchorView.measuredWidth == 0 || anchorView.measuredHeight == 0)
                            ) {
                                // The anchor is made VISIBLE only while the parent measures, and
                                // its saved visibility is restored right after, so the caller sees
                                // no lasting change.
                                val savedVisibility = anchorView.visibility
                                anchorView.visibility = View.VISIBLE
                                direction?.measure(
                                    View.MeasureSpec.makeMeasureSpec(direction.measuredWidth, (1 shl 30)),
                                    View.MeasureSpec.makeMeasureSpec(direction.measuredHeight, (1 shl 30)),
                                )
                                anchorView.visibility = savedVisibility
                            }

                            // A positive size from the placement wins over the measured one: width
                            // 0 dp with measuredWidth 300 gives 300.
                            val width = useWidth.toFloat().takeIf { it > 0f } ?: anchorView.measuredWidth.toFloat()
                            val height = useHeight.toFloat().takeIf { it > 0f } ?: anchorView.measuredHeight.toFloat()

                            // These offsets stay when the edge lies on the other axis or no anchor
                            // on this axis is set.
                            var x = DimenUtil.dpToPx(context, boundary.offsetX).toFloat()
                            var y = DimenUtil.dpToPx(context, boundary.offsetY).toFloat()

                            val parentWidth = direction?.measuredWidth?.toFloat() ?: width
                            val parentHeight = direction?.measuredHeight?.toFloat() ?: height

                            val centerXAnchor = boundary.centerXAnchor
                            val rightAnchor = boundary.rightAnchor
                            val leftAnchor = boundary.leftAnchor
                            // Horizontal anchors are checked left, then right, then center, and
                            // only the anchor point in each pair's second element picks the case
                            // below.
                            val anchorH: AnchorPoint? =
                                when {
                                    leftAnchor != null -> leftAnchor.second
                                    rightAnchor != null -> rightAnchor.second
                                    centerXAnchor != null -> centerXAnchor.second
                                    else -> null
                                }

                            // With a Left anchor, parentWidth 1000, width 300 and frontMargin 16,
                            // entering from Right gives x = 984 and from Left gives x = -316; a
                            // CenterX anchor from Right gives (1000 + 300) / 2 = 650.
                            when (incomingEdge) {
                                Edge.Right ->
                                    when (anchorH) {
                                        AnchorPoint.Left -> {
                                            x = parentWidth - frontMargin
                                        }

                                        AnchorPoint.Right -> {
                                            x = width - backMargin
                                        }

                                        AnchorPoint.CenterX -> {
                                            x = (parentWidth + width) / 2
                                        }

                                        else -> {}
                                    }

                                Edge.Left ->
                                    when (anchorH) {
                                        AnchorPoint.Left -> {
                                            x = -width - frontMargin
                                        }

                                        AnchorPoint.Right -> {
                                            x = -parentWidth - backMargin
                                        }

                                        AnchorPoint.CenterX -> {
                                            x = -(parentWidth + width) / 2
                                        }

                                        else -> {}
                                    }

                                else -> {}
                            }

                            val centerYAnchor = boundary.centerYAnchor
                            val bottomAnchor = boundary.bottomAnchor
                            val topAnchor = boundary.topAnchor
                            val anchorV: AnchorPoint? =
                                when {
                                    topAnchor != null -> topAnchor.second
                                    bottomAnchor != null -> bottomAnchor.second
                                    centerYAnchor != null -> centerYAnchor.second
                                    else -> null
                                }

                            // With a Top anchor, parentHeight 2000, height 100 and topMargin 24,
                            // entering from Bottom gives y = 1976 and from Top gives y = -124.
                            when (incomingEdge) {
                                Edge.Bottom ->
                                    when (anchorV) {
                                        AnchorPoint.Top -> {
                                            y = parentHeight - topMargin
                                        }

                                        AnchorPoint.Bottom -> {
                                            y = height - bottomMargin
                                        }

                                        AnchorPoint.CenterY -> {
                                            y = (parentHeight + height) / 2f
                                        }

                                        else -> {}
                                    }

                                Edge.Top ->
                                    when (anchorV) {
                                        AnchorPoint.Top -> {
                                            y = -height - topMargin
                                        }

                                        AnchorPoint.Bottom -> {
                                            y = -parentHeight + bottomMargin
                                        }

                                        AnchorPoint.CenterY -> {
                                            y = -(parentHeight + height) / 2f
                                        }

                                        else -> {}
                                    }

                                else -> {}
                            }

                            val alpha = anchorView.alpha
                            ViewState(alpha, x, y)
                        } else {
                            // Slide without an edge has no side to move from, so it falls back to
                            // captureState like any other transition.
                            captureState(anchorView)
                        }
                    }

                    else -> {
                        captureState(anchorView)
                    }
                }

            return editor
        }

        /**
         * Applies the insets to the view according to the switches o, p, q, s, t and u on the
         * BottomSheetBehavior in target, always storing the top inset in its w. Padding is
         * relativePadding plus an inset, not added to the current padding, and the same insets
         * object is returned.
         */
        override fun onApplyWindowInsets(
            view: View,
            insets: WindowInsetsCompat,
            relativePadding: ViewUtils.RelativePadding,
        ): WindowInsetsCompat {
            val initialInsets = insets
            val systemBarInsets = initialInsets.getInsets(7)
            val mandatorySystemGestureInsets = initialInsets.getInsets(32)
            val behavior = target as BottomSheetBehavior<*>
            behavior.w = systemBarInsets.top
            val isRtl = ViewUtils.isLayoutRtl(view)
            var bottomPadding = view.paddingBottom
            var startPadding = view.paddingLeft
            var endPadding = view.paddingRight
            // When o is on, v takes the system window bottom inset and bottom padding becomes v
            // plus relativePadding.bottom; otherwise the current bottom padding stays.
            if (behavior.o) {
                behavior.v = insets.getSystemWindowInsetBottom()
                bottomPadding = behavior.v + relativePadding.bottom
            }
            // setPadding takes left and right, so in RTL the left side pairs relativePadding.end
            // with the left inset: end 8 and left inset 24 give left padding 32.
            if (behavior.p) {
                startPadding =
                    if (isRtl) {
                        relativePadding.end + systemBarInsets.left
                    } else {
                        relativePadding.start + systemBarInsets.left
                    }
            }
            if (behavior.q) {
                endPadding =
                    if (isRtl) {
                        relativePadding.start + systemBarInsets.right
                    } else {
                        relativePadding.end + systemBarInsets.right
                    }
            }
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            var marginsChanged = false
            if (behavior.s && lp.leftMargin != systemBarInsets.left) {
                lp.leftMargin = systemBarInsets.left
                marginsChanged = true
            }
            if (behavior.t && lp.rightMargin != systemBarInsets.right) {
                lp.rightMargin = systemBarInsets.right
                marginsChanged = true
            }
            if (behavior.u && lp.topMargin != systemBarInsets.top) {
                lp.topMargin = systemBarInsets.top
                marginsChanged = true
            }
            // Layout params are set back only when a margin changed, so an unchanged pass requests
            // no new layout.
            if (marginsChanged) {
                view.layoutParams = lp
            }
            view.setPadding(
                startPadding,
                view.paddingTop,
                endPadding,
                bottomPadding,
            )
            if (flag) {
                behavior.m = mandatorySystemGestureInsets.bottom
            }
            // x() runs when o or flag is on, after padding and margins are updated; flag also
            // stores the gesture insets' bottom in m just before.
            if (behavior.o || flag) {
                behavior.x()
            }
            return insets
        }

        /**
         * The entity is changed in place, so the caller's object keeps the watermarked value after
         * DetailLauncher.launch receives it with the activity in target.
         */
        override fun onWidgetAdded(entity: MyWidgetEntity) {
            entity.watermarked = flag
            DetailLauncher.launch((target as FragmentActivity), entity, true, true, true)
        }

        /**
         * Appear ends at the configured offset converted from dp, with the style's alpha or 1 when
         * unset. Disappear runs the configured edge through opposite(), using Left when none is
         * set; with no Disappear entry, transition and edge are null and computeTransform falls
         * back to captureState.
         */
        override fun endState(
            currentView: View,
            phase: VisibilityAnimation,
        ): ViewState {
            val config = target as ComponentConfig
            val geometry = config.placement
            return when (phase) {
                VisibilityAnimation.Appear -> {
                    val opacity = config.style.alpha ?: 1f
                    val context = currentView.context
                    ViewState(
                        opacity,
                        DimenUtil.dpToPx(context, geometry.offsetX).toFloat(),
                        DimenUtil.dpToPx(context, geometry.offsetY).toFloat(),
                    )
                }

                VisibilityAnimation.Disappear -> {
                    val anchorRule = config.animations[phase]
                    val traverser = anchorRule?.transition
                    val eventType = anchorRule?.let { (it.edge ?: Edge.Left).opposite() }
                    computeTransform(currentView, geometry, traverser, eventType)
                }
            }
        }

        /**
         * Appear starts from computeTransform with the configured edge unchanged, Left when unset,
         * while endState reverses it for Disappear; Disappear starts from the view's current
         * state.
         */
        override fun startState(
            currentButton: View,
            phase: VisibilityAnimation,
        ): ViewState {
            return when (phase) {
                VisibilityAnimation.Appear -> {
                    val animCfg = target as ComponentConfig
                    val clue = animCfg.animations[phase]
                    val options = clue?.transition
                    val orientation = clue?.let { it.edge ?: Edge.Left }
                    computeTransform(currentButton, animCfg.placement, options, orientation)
                }

                VisibilityAnimation.Disappear -> captureState(currentButton)
            }
        }

        /**
         * Integral writers widen to Long and append decimal text, so writeByte(-5) appends "-5".
         */
        fun writeByte(value: Byte) {
            (target as JsonCharBuffer).append(value.toLong().toString())
        }

        /**
         * Calls ensureCapacity for one char at size before storing into array, then advances size
         * by one.
         */
        fun writeChar(v: Char) {
            val delegate = target as JsonCharBuffer
            delegate.ensureCapacity(delegate.size, 1)
            delegate.array[delegate.size++] = v
        }

        fun writeInt(v: Int) {
            (target as JsonCharBuffer).append(v.toLong().toString())
        }

        fun writeLong(v: Long) {
            (target as JsonCharBuffer).append(v.toString())
        }

        /**
         * Appends v verbatim with no quotes or escaping, unlike writeJsonString.
         */
        fun writeString(v: String) {
            (target as JsonCharBuffer).append(v)
        }

        fun writeShort(v: Short) {
            (target as JsonCharBuffer).append(v.toLong().toString())
        }

        /**
         * Copies value after an opening quote and scans the copy; if no character has a nonzero
         * marker, only the closing quote is added. From the first marked character on, marker 1
         * substitutes the escapeStrings entry, any other nonzero marker writes a backslash plus
         * the marker as a char, and the rest are copied. For "hi" size grows by 4.
         */
        fun writeJsonString(value: String) {
            val delegate = target as JsonCharBuffer
            delegate.ensureCapacity(delegate.size, value.length + 2)
            val text = delegate.array
            val quoteIndex = delegate.size
            val start = quoteIndex + 1
            text[quoteIndex] = '"'
            val length = value.length
            value.toCharArray(text, start, 0, length)
            val end = length + start
            var index = start
            while (index < end) {
                val current = text[index]
                val markers = StringEscapes.escapeMarkers
                if (current.code >= markers.size || markers[current.code].toInt() == 0) {
                    index++
                    continue
                }
                // From the first character needing an escape, rewrite the rest one by one
                for (sourceIndex in index - start until value.length) {
                    // index - start maps the buffer position back into value, valid because every
                    // earlier character was copied unchanged; two slots are reserved per character
                    // to fit a backslash pair.
                    delegate.ensureCapacity(index, 2)
                    val ch = value[sourceIndex]
                    val escapeMarkers = StringEscapes.escapeMarkers
                    if (ch.code < escapeMarkers.size) {
                        val marker = escapeMarkers[ch.code]
                        if (marker.toInt() != 0) {
                            if (marker.toInt() == 1) {
                                val replacement = StringEscapes.escapeStrings[ch.code]!!
                                delegate.ensureCapacity(index, replacement.length)
                                val array = delegate.array
                                replacement.toCharArray(array, index, 0, replacement.length)
                                index += replacement.length
                                delegate.size = index
                                continue
                            }
                            val array = delegate.array
                            array[index] = '\\'
                            array[index + 1] = marker.toInt().toChar()
                            index += 2
                            delegate.size = index
                            continue
                        }
                    }
                    delegate.array[index] = ch
                    index++
                }
                // After the rewrite the closing quote is added and size set past it; returning
                // here skips the fast-path close below.
                delegate.ensureCapacity(index, 1)
                delegate.array[index] = '"'
                delegate.size = index + 1
                return
            }
            text[end] = '"'
            delegate.size = end + 1
        }

        /**
         * The lock is reentrant, so a call made from inside task.recycle() on the same thread gets
         * in and sees flag true; such nested calls and any forcePost call send message 1 carrying
         * the resource to the Handler in target.
         */
        @Synchronized
        fun executeGuarded(task: Resource<*>, forcePost: Boolean) {
            if ((!flag) && (!forcePost)) {
                flag = true
                task.recycle()
                flag = false
            } else {
                (target as Handler).obtainMessage(1, task).sendToTarget()
            }
        }
    }
