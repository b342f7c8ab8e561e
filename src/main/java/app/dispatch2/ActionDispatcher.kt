/*
 * Runs one of many unrelated actions, chosen by the integer kind, on the target and payload
 * supplied at construction, and returns that action's result or Unit. Each call reads only these
 * three values, so an instance can be invoked repeatedly with no shared state between calls. The
 * caller must pair each kind with a target and payload of the types its branch casts to, or the
 * cast throws ClassCastException. Some branches only cause effects on views, lifecycles, fragments
 * or dialogs, while others build a value: a URL path, a descriptor or a name map.
 */
package app.dispatch2

import Ef.p_2
import Ef.z_2
import androidx.compose.runtime.MutableState
import android.app.Dialog
import android.content.Context
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.lifecycle.ViewLifecycleObserver
import app.ui.base.BaseViewHolder
import app.ui.base.UiState
import app.ui2.ThemeInstallWallpaperFragment
import app.ui2.WidgetListFragment2
import app.util4.AppUtils
import app.widgets.WidgetHost
import app.widgets.WidgetHostTask
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Ao
import com.inmobi.media.c_2
import com.inmobi.media.k
import com.inmobi.media.q_2
import com.inmobi.media.sn
import com.inmobi.media.tn
import com.inmobi.media.u5_2
import com.inmobi.media.zo
import com.live.wallpaper.theme.background.launcher.free.model.ThemeInstallFragmentModel
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.GuideOverlayView
import com.elbelix.widget.wallpaper.centercontroller.views.HomeCenterControllerView
import dg.E_2
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.descriptors.SerialDescriptor
import of.H_2
import tg.h_2
import vg.b0_2
import wg.r_2
import java.util.Locale

/**
 * Runs one of several bundled actions, selected by [kind], on [target] and [payload].
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : () -> Any {
    /**
     * The suppression covers the casts to generic types, such as MutableState<Boolean> and the
     * function types in kinds 14 and 16, which cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Any kind outside 0..22, negative values included, falls through to the last branch,
        // which expects a SerialDescriptor target.
        return when (kind) {
            0 -> InMobiBanner.a(target as InMobiBanner, payload as ByteArray)
            1 -> (target as TextView).removeTextChangedListener(payload as TextWatcher)
            2 -> Ao.a(target as View, payload as zo)
            3 -> c_2.a(target as c_2, payload as u5_2)
            4 -> q_2.a(target as Context, payload as k)
            5 -> tn.a(target as View, payload as sn)
            6 -> {
                val host = target as WidgetHost
                val scope = host.activity.lifecycleScope
                // Passes the activity's lifecycleScope and Dispatchers.IO to E_2.D, together with
                // a WidgetHostTask built from the host and the view holder.
                E_2.D(scope, Dispatchers.IO, null, WidgetHostTask(host, payload as BaseViewHolder, null), 2)
            }
            // The controller is set to MUTE before the guide overlay moves to its next step, and
            // Unit is returned as the branch's value.
            7 -> {
                ((target as CenterControllerView).binding.homeController as HomeCenterControllerView).applyType(HomeCenterControllerType.MUTE)
                (payload as GuideOverlayView).nextStep()
                Unit
            }
            8 -> {
                val view = target as HomeCenterControllerView
                val context = payload as Context
                // Neither edit nor openHomeSetting is called here; each sits in a lambda handed to
                // UiState.
                UiState({ view.edit() }, { view.openHomeSetting(context) })
            }
            9 -> {
                val layout = target as FrameLayout
                val onAttach = payload as com.moloco.sdk.internal.b_2
                // An attached layout gets b_2.a at once; otherwise an attach-state listener built
                // from the layout and onAttach is registered in its place.
                if (layout.isAttachedToWindow) {
                    com.moloco.sdk.internal.b_2.a(onAttach, layout)
                } else {
                    layout.addOnAttachStateChangeListener(com.moloco.sdk.internal.a_2(layout, onAttach, layout))
                }
                Unit
            }
            10 -> (target as MolocoInitializationListener).onMolocoInitializationStatus(payload as MolocoInitStatus)
            11 -> (target as View).removeOnAttachStateChangeListener(payload as View.OnAttachStateChangeListener)
            12 -> {
                (target as androidx.lifecycle.Lifecycle).addObserver(payload as ViewLifecycleObserver)
                Unit
            }
            13 -> {
                val template = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.b_2(target as String, template.a, template.c)
            }

            // The function's own result is discarded and Unit is returned.
            14 -> {
                (target as (String) -> Any?)(payload as String)
                Unit
            }
            // Each group in ad.c adds exactly one list to primaryGroups and one to
            // secondaryGroups, even when that list stays empty, so their indices line up with
            // ad.c. For example, two groups where only the first holds an l_2 item give two
            // primary lists, the second of them empty. A null ad leaves all five lists empty.
            15 -> {
                val entries = ArrayList<Any?>()
                val clickEntries = ArrayList<Any?>()
                val extraClickEntries = ArrayList<Any?>()
                val primaryGroups = ArrayList<Any?>()
                val secondaryGroups = ArrayList<Any?>()

                val ad = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k?
                if (ad != null) {
                    for (group in ad.c) {
                        val primaryGroup = ArrayList<Any?>()
                        val secondaryGroup = ArrayList<Any?>()
                        // Only items without a usable d value are collected.
                        group.filter { it.d.isNullOrBlank() }.forEach { creative ->

                            when (val item = creative.e) {
                                is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l_2 -> {
                                    val linear = item.a
                                    entries.addAll(linear.d)
                                    // When linear.e is null, neither click list grows for this
                                    // creative.
                                    linear.e?.let {
                                        clickEntries.addAll(it.b)
                                        extraClickEntries.addAll(it.c)
                                    }
                                    primaryGroup.addAll(linear.f)

                                }
                                is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k -> {
                                    secondaryGroup.addAll(item.a)
                                }
                            }
                        }
                        primaryGroups.add(primaryGroup)
                        secondaryGroups.add(secondaryGroup)
                    }
                }
                // The first argument is null, and the two click lists gathered from every group
                // are passed in.
                val clicks = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2(null, clickEntries, extraClickEntries)

                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l_2(
                    entries,
                    clicks,
                    primaryGroups,
                    secondaryGroups
                )

            }
            16 -> {
                // The state flips to true before the callback runs, so the callback already sees
                // the skip flag set.
                MolocoLogger.info("AdWebViewRenderer", "Countdown finished - skip button is now available")
                (target as MutableState<Boolean>).value = true
                (payload as () -> Any?).invoke()
                Unit
            }
            // Kinds 17 and 18 both add a key to grantedKeys and then refresh the preview; 18 takes
            // the key from the model's goodsName.
            17 -> {
                target as ThemeInstallWallpaperFragment
                target.grantedKeys.add(payload as String)
                target.updatePreview()
                Unit
            }
            18 -> { target as ThemeInstallWallpaperFragment
                target.grantedKeys.add((payload as ThemeInstallFragmentModel).goodsName)
                target.updatePreview()
                Unit }

            19 -> { target as WidgetListFragment2
                // A null themeGoodsName is added as an empty string.
                target.unlockedGoodsNames.add((payload as WidgetItem).themeGoodsName.orEmpty())
                val adapter = target.getAdapter()
                // toSet hands the adapter a new set, so later additions to unlockedGoodsNames
                // reach it only through this branch; every row is then rebound.
                adapter.itemWatermarkRemoved = target.unlockedGoodsNames.toSet()
                adapter.notifyDataSetChanged() }

            20 -> if ((target as ArrayList<*>).isEmpty()) {
                ""
            } else {
                // Path part of the URL: from the first '/' after "scheme://" up to any '?' or '#'.
                val url = payload as H_2
                val pathStart = url.f.indexOf('/', url.h.a.length + 3)
                // With no slash after that point, the path is "".
                if (pathStart == -1) {
                    ""
                } else {
                    val urlString = url.f
                    val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart)
                    // With no '?' or '#' after the slash, the path runs to the end of the string.
                    if (pathEnd == -1) urlString.substring(pathStart) else urlString.substring(pathStart, pathEnd)
                }
            }
            
            21 -> {
                val dialog = payload as Dialog
                // Any Throwable from dismiss goes to AppUtils.logError and is not rethrown, so
                // this branch always returns Unit.
                try {
                    dialog.dismiss()
                } catch (e: Throwable) {
                    AppUtils.logError(e)
                }
                Unit
            }
            22 -> {
                val serializer = target as rg.a_2<*>
                // An existing serializer.c is returned as it is. Otherwise a vg.w_2 named by the
                // payload is sized to the number of enum values.
                var descriptor: b0_2? = serializer.c as vg.w_2?
                if (descriptor == null) {
                    val values = serializer.b as Array<Enum<*>>
                    descriptor = vg.w_2(payload as String, values.size)
                    for (value in values) {
                        // Each constant's name is registered in declaration order with false as
                        // the flag.
                        descriptor.j(value.name, false)
                    }
                }
                descriptor
            }
            else -> {
                target as SerialDescriptor
                val builder = (payload as wg.c_2).a
                val namingStrategy = builder.m

                // This is true only when builder.m is set and the descriptor's kind equals h_2.c.
                // The flag decides both the lowercasing and whether element names are added.
                val includeNamesWithoutAt = namingStrategy && target.kind == h_2.c

                xg.l_2.p(target, payload)
                val destination = LinkedHashMap<Any, Any>()

                // For each element, only the r_2 annotations are kept, and p_2.e1 picks one of
                // them or null.
                for (element in 0 until target.elementsCount) {
                    val declarationSourceAnnotations = target.getElementAnnotations(element) as Iterable<*>

                    val filteredAnnotations = ArrayList<Any>()

                    for (annotation in declarationSourceAnnotations) {
                        if (annotation is r_2) {
                            filteredAnnotations.add(annotation)
                        }
                    }

                    val name = p_2.e1(filteredAnnotations) as r_2?

                    if (name != null) {
                        name.names()?.forEach { name ->
                            val processedName = if (!includeNamesWithoutAt) name else name.lowercase(Locale.ROOT)
                            xg.l_2.f(destination, target, processedName, element)
                        }
                    }

                    // The element's own declared name is registered, lowercased, only while the
                    // flag is on.
                    val elementName = if (includeNamesWithoutAt) target.getElementName(element).lowercase(Locale.ROOT) else null
                    if (elementName != null) {
                        xg.l_2.f(destination, target, elementName, element)
                    }
                }

                // An empty map is replaced by z_2.a. Otherwise the LinkedHashMap is returned with
                // its entries in insertion order.
                destination.ifEmpty { z_2.a }

            }
        }
    }

}
