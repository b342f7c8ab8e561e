/*
 * Renders eight row kinds (types 0 to 6 plus any other value) with one holder class, keyed by the
 * viewType each constructor fixes. That type picks the layout in getLayoutId, the views gathered
 * in bindViews, and the model class bindData casts its data to, so the three when blocks must
 * change together. The two untyped fields carry state between the steps: constructors place a
 * listener, adapter, activity, lifecycle owner or WrapperHolder in one of them, and bindViews
 * stores the found views in whichever field that type's bindData later reads. Data of the wrong
 * class fails with a ClassCastException.
 */
package app.iconpack.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.InstallAdBinding
import app.center.controller.ControllerDispatcher
import app.clicks.DispatchClickListener
import app.content.ContentBinding
import app.dispatch3.SwitchClickListener
import app.feedback.AdmConfigSearchBinding
import app.files.FileItem
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.listeners.OnItemClickListener
import app.search.SearchBinding
import app.steps.StepViews
import app.text.StringUtils
import app.ui.base.BaseViewHolder
import app.ui.dispatch.MultiDispatchListener
import app.ui2.ThemeInstallWallpaperFragment
import app.ui2.WrapperHolder
import app.user.AppUtils
import com.bumptech.glide.Glide
import com.facebook.appevents.j_2
import com.google.android.material.card.MaterialCardView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.FeedbackUploadMode
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import com.live.wallpaper.theme.background.launcher.free.model.ThemeInstallFragmentModel
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import com.mbridge.msdk.advanced.signal.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThemeItemHolder : BaseViewHolder {

    /**
     * Fixed per instance; only 0 to 6 have their own branches, so 7 from the no-argument
     * constructor takes every else branch.
     */
    val viewType: Int
    /**
     * Holds a constructor argument; for types 2 and 6 and the else type, bindViews overwrites it
     * with the found views, and type 4's bindData reads it as a LifecycleOwner.
     */
    var source: Any? = null
    /**
     * Holds the adapter from the adapter constructor, which types 2 and 6 keep and cast in
     * bindData; for the other types bindViews replaces it with the found views.
     */
    var binding: Any? = null
    /**
     * Kept across binds so a rebind of type 3 can cancel the running pulse before starting a new
     * one.
     */
    private var pulseAnimator: AnimatorSet? = null

    constructor() : super(1) {
        this.viewType = 7
    }

    /**
     * Types 2 and 6 use this constructor: bindData casts the adapter to FeedbackUploadAdapter for
     * the delete click and to ThemeOptionFactory for the install row.
     */
    constructor(adapter: BaseItemAdapter, viewType: Int) : super(1) {
        this.viewType = viewType
        this.binding = adapter
    }

    /**
     * bindViews for types 0 and 1 writes to binding, so the listener stays untouched in source.
     */
    constructor(controlPermissionsListener: MultiDispatchListener, viewType: Int) : super(1) {
        this.viewType = viewType
        this.source = controlPermissionsListener
    }

    constructor(parentActivity: FragmentActivity) : super(1) {
        this.viewType = 3
        this.source = parentActivity
    }

    /**
     * Type 4 launches preview loads in this owner's lifecycleScope, so pending loads end when its
     * lifecycle is destroyed.
     */
    constructor(viewLifecycleOwner: LifecycleOwner) : super(1) {
        this.viewType = 4
        this.source = viewLifecycleOwner
    }

    constructor(listener: WrapperHolder) : super(1) {
        this.viewType = 5
        this.source = listener
    }

    /**
     * Any viewType outside 0 to 6 gets item_theme_desc_single, whose image and native_ad_container
     * views the else branch of bindViews looks up.
     */
    override fun getLayoutId(): Int {
        return when (viewType) {
            0 -> R.layout.item_themes_base
            1 -> R.layout.item_themes_base1
            2 -> R.layout.item_feedback_upload
            3 -> R.layout.item_theme_guid_install
            4 -> R.layout.item_themes_files
            5 -> R.layout.item_themes_type
            6 -> R.layout.layout_item_install_ad
            else -> R.layout.item_theme_desc_single
        }
    }

    // Looks up the views of the item layout; a missing view ends with its resource name.
    override fun bindViews() {
        // Each chain sets id just before a lookup, so when a lookup yields null the exception
        // names the first missing view, not a later one.
        when (viewType) {
            0 -> {
                val root = itemView
                // A null itemView skips the lookups and the throw, leaving the fields as the
                // constructor set them.
                if (root != null) {
                    var id = R.id.img
                    val img = j_2.l(R.id.img, root) as ImageView?
                    if (img != null) {
                        id = R.id.action
                        val actionBtn = j_2.l(R.id.action, root) as TextView?
                        if (actionBtn != null) {
                            id = R.id.icons_content
                            val txtCount = j_2.l(R.id.icons_content, root) as TextView?
                            if (txtCount != null) {
                                id = R.id.more
                                val btnMore = j_2.l(R.id.more, root) as TextView?
                                if (btnMore != null) {
                                    id = R.id.icons_title
                                    val txt = j_2.l(R.id.icons_title, root) as TextView?
                                    if (txt != null) {
                                        // The cast result is unused; it only checks the root type,
                                        // and any other root throws ClassCastException here.
                                        root as CardView
                                        binding = ContentBinding(img, actionBtn, txtCount, btnMore, txt, 17)
                                        return
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }

            1 -> {
                val root = itemView
                if (root != null) {
                    var id = R.id.cover
                    val img = j_2.l(R.id.cover, root) as ImageView?
                    if (img != null) {
                        id = R.id.cover_edge
                        val imgEdge = j_2.l(R.id.cover_edge, root) as ImageView?
                        if (imgEdge != null) {
                            id = R.id.theme_layout
                            val layout = j_2.l(R.id.theme_layout, root) as ConstraintLayout?
                            if (layout != null) {
                                id = R.id.img
                                val icon = j_2.l(R.id.img, root) as ImageView?
                                if (icon != null) {
                                    id = R.id.avatar
                                    val avatar = j_2.l(R.id.avatar, root) as ImageView?
                                    if (avatar != null) {
                                        id = R.id.action
                                        val action = j_2.l(R.id.action, root) as TextView?
                                        if (action != null) {
                                            id = R.id.icons_content
                                            val txtCount = j_2.l(R.id.icons_content, root) as TextView?
                                            if (txtCount != null) {
                                                id = R.id.icons_title
                                                val txt = j_2.l(R.id.icons_title, root) as TextView?
                                                if (txt != null) {
                                                    root as CardView
                                                    binding = StepViews(
                                                        img, imgEdge, layout, icon, avatar, action, txtCount, txt
                                                    )
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }

            2 -> {
                val root = itemView
                if (root != null) {
                    var id = R.id.image_handler
                    val card = j_2.l(R.id.image_handler, root) as MaterialCardView?
                    if (card != null) {
                        id = R.id.remove
                        val delete = j_2.l(R.id.remove, root) as ImageView?
                        if (delete != null) {
                            // The root check sits between lookups here, so a non-ConstraintLayout
                            // root fails only after image_handler and remove were found.
                            root as ConstraintLayout
                            id = R.id.add
                            val add = j_2.l(R.id.add, root) as ImageView?
                            if (add != null) {
                                id = R.id.text
                                val tip = j_2.l(R.id.text, root) as TextView?
                                if (tip != null) {
                                    id = R.id.play
                                    val play = j_2.l(R.id.play, root) as ImageView?
                                    if (play != null) {
                                        id = R.id.image
                                        val image = j_2.l(R.id.image, root) as ImageView?
                                        if (image != null) {
                                            // Stored in source, not binding, because binding keeps
                                            // the adapter that bindData casts to
                                            // FeedbackUploadAdapter for delete clicks.
                                            source = AdmConfigSearchBinding(card, delete, add, tip, play, image)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }

            3 -> {
                // findViewById gives null when btn_guid is absent, so this type never throws;
                // bindData then skips both the listener and the pulse.
                val btn = itemView?.findViewById<Button>(R.id.btn_guid)
                binding = btn
            }

            4 -> {
                val root = itemView
                if (root != null) {
                    var id = R.id.preview
                    val img = j_2.l(R.id.preview, root) as ImageView?
                    if (img != null) {
                        id = R.id.label
                        val txt = j_2.l(R.id.label, root) as TextView?
                        if (txt != null) {
                            root as ConstraintLayout
                            binding = SearchBinding(26, img, txt)
                            return
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }

            5 -> {
                val root = itemView
                if (root != null) {
                    var id = R.id.icon
                    val icon = j_2.l(R.id.icon, root) as TextView?
                    if (icon != null) {
                        id = R.id.title
                        // title and description are only checked for presence; just the icon view
                        // is kept.
                        if ((j_2.l(R.id.title, root) as TextView?) != null) {
                            id = R.id.description
                            if ((j_2.l(R.id.description, root) as TextView?) != null) {
                                root as ConstraintLayout
                                binding = ControllerDispatcher(icon, 17)
                                return
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }

            6 -> {
                val v = itemView
                if (v != null) {
                    // Stored in source, since binding holds the ThemeOptionFactory that bindData
                    // reads for this type.
                    source = InstallAdBinding.bind(v)
                }
            }

            else -> {
                val v = itemView
                if (v != null) {
                    // No presence check here: either view may be null, and the else branch of
                    // bindData tests each before use.
                    source = v.findViewById<ImageView>(R.id.image)
                    binding = v.findViewById<ImageView>(R.id.native_ad_container)
                }
            }
        }
    }

    /**
     * data must be the model class of this holder's type: TitleModel for 0 and 1, then
     * FeedbackUploadMode, GuideItem, FileItem, SourceGroup, ThemeInstallFragmentModel, and String
     * for the else type.
     */
    override fun bindData(position: Int, data: Any) {
        when (viewType) {
            0 -> {
                val itemModel = data as TitleModel
                val binding = binding as ContentBinding? ?: return
                (binding.title as TextView).text = itemModel.title
                (binding.description as TextView).text = itemModel.description
                (binding.image as ImageView).setImageResource(itemModel.iconRes)
                val more = binding.more as TextView
                val tertiaryTitle = itemModel.tertiaryTitle
                // tertiaryTitle decides the link's visibility, and its text is set even when the
                // link is hidden.
                val hasMore = !StringUtils.isEmpty(tertiaryTitle)
                more.visibility = if (hasMore) View.VISIBLE else View.GONE
                more.text = tertiaryTitle
                // This assignment adds underline to the existing flag set.
                more.paintFlags = more.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                val granted = itemModel.granted
                val action = binding.action as TextView
                // A granted row gets a gray, disabled button and an ungranted row a blue, enabled
                // download button; a disabled view delivers no clicks, so the listener set below
                // only fires for ungranted rows.
                if (granted) {
                    action.setBackgroundResource(R.drawable.shape_common_button_gray)
                    action.text = context.getString(R.string.text_going_to_use)
                    action.isEnabled = false
                } else {
                    action.setBackgroundResource(R.drawable.shape_common_button_blue)
                    action.text = context.getString(R.string.text_download)
                    action.isEnabled = true
                }
                // Code 1 marks this as the action click for this position.
                action.setOnClickListener(OnItemClickListener(this, position, 1))
            }

            1 -> {
                val itemModel = data as TitleModel
                val binding = binding as StepViews? ?: return
                (binding.title as TextView).text = itemModel.title
                (binding.description as TextView).text = itemModel.description
                val icon = binding.iconEdge as ImageView
                icon.setImageResource(itemModel.iconRes)
                val arrow = binding.cover as ImageView
                // Expanded rows turn the arrow to 90 degrees and show the icon; collapsed rows
                // turn it to -90 and hide the icon with GONE, which also frees its space.
                if (itemModel.expanded) {
                    arrow.rotation = 90f
                    icon.visibility = View.VISIBLE
                } else {
                    arrow.rotation = -90f
                    icon.visibility = View.GONE
                }
                val granted = itemModel.granted
                val action = binding.action as TextView
                if (granted) {
                    action.setBackgroundResource(R.drawable.shape_common_button_gray)
                    action.text = context.getString(R.string.text_going_to_use)
                    action.isEnabled = false
                } else {
                    // Type 1 uses the blue1 background and text_filter_text, unlike the download
                    // label of type 0.
                    action.setBackgroundResource(R.drawable.shape_common_button_blue1)
                    action.text = context.getString(R.string.text_filter_text)
                    action.isEnabled = true
                }
                val avatar = binding.avatar as ImageView
                avatar.visibility = if (itemModel.recommended) View.VISIBLE else View.GONE
                val showArrow = itemModel.showArrow
                val arrowGo = binding.coverEdge as ImageView
                // showArrow swaps the right side: arrow and action turn INVISIBLE, keeping their
                // space, and arrowGo appears; otherwise arrowGo is GONE.
                if (showArrow) {
                    arrow.visibility = View.INVISIBLE
                    action.visibility = View.INVISIBLE
                    arrowGo.visibility = View.VISIBLE
                } else {
                    arrow.visibility = View.VISIBLE
                    action.visibility = View.VISIBLE
                    arrowGo.visibility = View.GONE
                }
                // Codes 0 and 1 tell the arrowGo click from the action click at the same position,
                // while the whole theme layout gets its own listener that also carries the model.
                arrowGo.setOnClickListener(ActionClickListener(this, position, 0))
                action.setOnClickListener(ActionClickListener(this, position, 1))
                val clickListener = ThemeClickListener(this, position, itemModel)
                (binding.theme as ConstraintLayout).setOnClickListener(clickListener)
            }

            2 -> {
                val itemModel1 = data as FeedbackUploadMode
                val binding2 = source as AdmConfigSearchBinding? ?: return
                val isPlaceholder = itemModel1.isPlaceholder
                val card = binding2.card as MaterialCardView
                val add = binding2.add as ImageView
                val play = binding2.play as ImageView
                val text = binding2.text as TextView
                val delete = binding2.delete as ImageView
                // A placeholder cell shows only the add icon and its hint text; a real upload
                // shows the card with its preview, a delete icon and, for videos only, a play
                // badge.
                if (isPlaceholder) {
                    delete.visibility = View.GONE
                    text.visibility = View.VISIBLE
                    play.visibility = View.GONE
                    add.visibility = View.VISIBLE
                    card.visibility = View.GONE
                    text.text = itemModel1.hintText
                } else {
                    delete.visibility = View.VISIBLE
                    text.visibility = View.GONE
                    // INVISIBLE keeps the add icon's space in the layout while hiding it.
                    add.visibility = View.INVISIBLE
                    card.visibility = View.VISIBLE
                    play.visibility = if (itemModel1.video) View.VISIBLE else View.GONE
                    val preview = binding2.image as ImageView
                    Glide.with(preview)
                        .load(itemModel1.uri)
                        .into(preview)
                    // The delete click receives code 15, the adapter held in binding and this
                    // model.
                    delete.setOnClickListener(
                        SwitchClickListener(
                            15, binding as FeedbackUploadAdapter, itemModel1
                        )
                    )
                }
            }

            3 -> {
                // The cast only checks the data class; nothing from GuideItem is read.
                data as GuideItem
                var guid = binding as Button?
                guid?.setOnClickListener(DispatchClickListener(this, 5))
                guid = binding as Button?
                if (guid != null) {
                    // Nine evenly spaced keyframes over 1500 ms put one every 187.5 ms: the button
                    // grows to 1.1 at 375 ms, is back at 1 at 562.5 ms, shrinks to 0.9 at 750 ms,
                    // returns to 1 at 937.5 ms and rests there until the cycle ends.
                    val animatorX = ObjectAnimator.ofFloat(
                        guid, "scaleX", 1f, 1f, 1.1f, 1f, 0.9f, 1f, 1f, 1f, 1f
                    )
                    val animatorY = ObjectAnimator.ofFloat(
                        guid, "scaleY", 1f, 1f, 1.1f, 1f, 0.9f, 1f, 1f, 1f, 1f
                    )
                    // AnimatorSet has no repeat count of its own, so each axis animator is set to
                    // repeat forever itself.
                    animatorX.repeatCount = ValueAnimator.INFINITE
                    animatorY.repeatCount = ValueAnimator.INFINITE
                    // Cancelling the previous set first keeps rebinds from stacking several pulses
                    // on one button.
                    pulseAnimator?.cancel()
                    val scalePulseAnimatorSet = AnimatorSet()
                    pulseAnimator = scalePulseAnimatorSet
                    scalePulseAnimatorSet.play(animatorX)?.with(animatorY)
                    // setDuration on the set gives both child animators 1500 ms per cycle.
                    scalePulseAnimatorSet.setDuration(1500)
                    scalePulseAnimatorSet.start()
                }
            }

            4 -> {
                val result = data as FileItem
                val binding = binding as SearchBinding? ?: return
                val image2 = binding.image as ImageView
                val path = result.path
                // The tag records the path the view is meant to show at the moment the background
                // load is started.
                image2.setTag(R.id.tag_image_url, path)
                // An empty path starts no load, and the view is cleared.
                if (path.length > 0) {
                    (source as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
                        loadPreview(
                            target = image2, result = result, holder = this@ThemeItemHolder
                        )
                    }
                } else {
                    image2.setImageDrawable(null)
                }
            }

            5 -> {
                data as SourceGroup
                // Only the icon view is wired with code 7; the SourceGroup data is not read, and a
                // missing view leaves the row without a listener.
                val iconView = (binding as ControllerDispatcher?)?.target as TextView?
                iconView?.setOnClickListener(DispatchClickListener(this, 7))
            }

            6 -> {
                val text = data as ThemeInstallFragmentModel
                val binding2 = source as InstallAdBinding? ?: return
                (binding2.image as ImageView).setImageBitmap(text.image)
                val viewText = binding2.adLabel as TextView
                viewText.visibility =
                    if (text.showAd) View.VISIBLE else View.GONE
                val text1 = text.txt
                val showText = binding2.title as TextView
                showText.text = text1
                // startIcon becomes the left drawable; 0 leaves the other three sides empty.
                showText.setCompoundDrawablesWithIntrinsicBounds(
                    text.startIcon, 0, 0, 0
                )
                // binding must be the ThemeOptionFactory from the adapter constructor: its
                // listener leads to the fragment, and its data is a set of goods names whose
                // secondary button is disabled.
                val click = binding as ThemeOptionFactory
                val holder = click.listener
                val showLock: Boolean
                // Without a fragment holder or with an empty goodsName the row is never locked.
                if (holder != null && text.goodsName.length != 0) {
                    val fragment = holder.target as ThemeInstallWallpaperFragment
                    val watermarkGoods = fragment.ownedKeys
                    val hasWatermark = watermarkGoods != null && watermarkGoods.contains(text.goodsName)
                    val premium = fragment.isSubscribed
                    val unlocked = fragment.isPurchased
                    val goodsName = text.goodsName
                    val alreadyUnlocked = fragment.grantedKeys.contains(goodsName)
                    // Locked only when the unlock mode has a watermark tier, nothing is purchased
                    // or subscribed, and goodsName is in ownedKeys but not in grantedKeys; e.g.
                    // "x" owned, not granted, no purchase or subscription and a watermark tier
                    // gives a locked row, and granting "x" unlocks it.
                    showLock = hasWatermarkTier(AppUtils.getUnlockMode()) &&
                            !unlocked && !premium && hasWatermark && !alreadyUnlocked
                } else {
                    showLock = false
                }

                (binding2.lockLayout as ConstraintLayout).visibility = if (showLock) View.VISIBLE else View.GONE
                // The lock layout and the title swap places, so exactly one of them is visible.
                showText.visibility = if (showLock) View.GONE else View.VISIBLE

                if (showLock) {
                    // The ad label stays hidden on locked rows even when showAd is true.
                    viewText.visibility = View.GONE
                    // A goodsName already in the factory's data set disables the secondary button.
                    val enabled = !(click.data as Set<*>).contains(text.goodsName)
                    val isShow = binding2.secondaryButton as ImageView
                    isShow.isEnabled = enabled
                    // Codes 0 and 1 tell the primary button click from the secondary one; both
                    // listeners carry the factory and the model.
                    val adapter1 = ThemeInstallClickListener(
                        click, text, 0
                    )
                    (binding2.primaryButton as ImageView).setOnClickListener(adapter1)
                    isShow.setOnClickListener(
                        ThemeInstallClickListener(click, text, 1)
                    )
                }
            }

            else -> {
                // An empty url hides native_ad_container and loads the default feedback icon; a
                // non-empty one shows it and loads the url.
                val url = data as String
                val label = binding as ImageView?
                if (label != null) {
                    label.visibility = if (url.length > 0) View.VISIBLE else View.GONE
                }
                val image = source as ImageView?
                if (image != null) {
                    val context = image.context
                    // The corner radius is c_2.n(context, 1, 11) truncated to Int, applied after a
                    // center crop to both the url and the fallback drawable.
                    val radius = c_2.n(context, 1, 11).toInt()
                    if (url.length > 0) {
                        Glide.with(image).load(url)
                            .transform(CenterCrop(), RoundedCorners(radius))
                            .into(image)
                    } else {
                        Glide.with(image).load(R.drawable.drawable_feedback_default_icon)
                            .transform(CenterCrop(), RoundedCorners(radius))
                            .into(image)
                    }
                }
            }
        }
    }
}
