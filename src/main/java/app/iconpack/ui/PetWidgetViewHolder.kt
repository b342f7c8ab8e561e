/*
 * Binds a WidgetItem into a preview card. An item of type 900 with details switches to a composed
 * pet widget. For it, a coroutine finds the pet status from the first detail's key, then the pet,
 * style and background, chooses URLs by that detail's size and loads them with Glide. Any other
 * item shows a single image: the first picture URI for type 800, or otherwise a preview file from
 * the widget directory whose detail size equals targetSize. If none is found, a placeholder icon
 * is shown. initViews must run before bindData, because binding only touches the views it found.
 */
package app.iconpack.ui

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.data.DataQueries
import app.ui.base.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.live.wallpaper.theme.background.launcher.free.R
import storage.WidgetFiles
import util.DimensionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.live.wallpaper.theme.background.launcher.free.model.WidgetDetailItem
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import java.io.File
import kotlinx.coroutines.launch

open class PetWidgetViewHolder(val context: FragmentActivity) : BaseViewHolder(1) {

    /**
     * These stay null until initViews runs, or when the layout lacks the matching id.
     */
    var previewImage: ImageView? = null
    var contentLayout: ConstraintLayout? = null
    var backgroundImage: ImageView? = null
    var iconImage: ImageView? = null
    var styleImage: ImageView? = null
    var cardView: CardView? = null

    override fun getLayoutId(): Int = R.layout.widget_preview2

    final override fun initViews() {
        itemView?.apply {
            previewImage = findViewById(R.id.preview)
            contentLayout = findViewById(R.id.pet_widget_icon)
            backgroundImage = findViewById(R.id.background)
            iconImage = findViewById(R.id.img_icon)
            styleImage = findViewById(R.id.img_style)
            cardView = findViewById(R.id.card_view)
        }
    }

    /**
     * Detail size whose preview file the plain path loads; it is open so subclasses can choose a
     * different size.
     */
    open fun targetSize(): Int = 1

    /**
     * Throws ClassCastException when data is not a WidgetItem.
     */
    final override fun bindData(i: Int, data: Any?) {
        val item = data as WidgetItem
        previewImage?.let { img ->
            val list: List<WidgetDetailItem>? = item.list
            val type = item.type
            var fallback: File? = null
            // Type 900 with a null or empty list falls through to the plain preview path below.
            if (type == 900) {
                if (!list.isNullOrEmpty()) {
                    img.visibility = View.INVISIBLE
                    cardView?.setCardBackgroundColor(Color.TRANSPARENT)
                    // The !! means the layout must contain pet_widget_icon whenever a type 900
                    // item is bound.
                    contentLayout!!.visibility = View.VISIBLE
                    val image = list[0]
                    // The widget key holds the pet's status id as its third "__"-separated part.
                    val parts = image.key.orEmpty().split("__")
                    // At least four parts are required, although only index 2 is read. For
                    // example, "a__b__c__d" gives the pet key c. "a__b__c" returns with the
                    // preview already hidden and the pet layout shown but left unfilled.
                    if (parts.size < 4) return@let
                    val petKey = parts[2]
                    // Launched on the activity's lifecycleScope, which runs on the main thread, so
                    // the views can be set directly. The job is tied to the activity, not to this
                    // binding.
                    context.lifecycleScope.launch {
                        // Only the first matching status is used, and then only the first pet of
                        // that status's type.
                        val statusList = DataQueries.petStatuses(listOf(petKey))
                        if (statusList.isEmpty()) return@launch
                        val statusEntity = statusList.first()
                        val petList = DataQueries.petsOfType(statusEntity.petType)
                        if (petList.isEmpty()) return@launch
                        val petEntity = petList.first()
                        var styleUrl = ""
                        val styleKey: String
                        val backgroundKey: String
                        // Detail sizes 1, 2 and 3 select the status's small, medium or large keys.
                        // Any other size gives empty keys.
                        when (image.size) {
                            1 -> {
                                styleKey = statusEntity.smallWidgetStyle
                                backgroundKey = statusEntity.smallWidgetBackground
                            }

                            2 -> {
                                styleKey = statusEntity.mediumWidgetStyle
                                backgroundKey = statusEntity.mediumWidgetBackground
                            }

                            3 -> {
                                styleKey = statusEntity.largeWidgetStyle
                                backgroundKey = statusEntity.largeWidgetBackground
                            }

                            else -> {
                                styleKey = ""
                                backgroundKey = ""
                            }
                        }
                        val styleList = DataQueries.widgetStyles(listOf(styleKey))
                        val backgroundList = DataQueries.widgetBackgrounds(listOf(backgroundKey))
                        // Nothing is loaded unless both the style lookup and the background lookup
                        // return a row.
                        if (styleList.isNotEmpty() && backgroundList.isNotEmpty()) {
                            val styleEntity = styleList.first()
                            val backgroundEntity = backgroundList.first()
                            val backgroundUrl: String
                            when (image.size) {
                                1 -> {
                                    styleUrl = styleEntity.small
                                    backgroundUrl = backgroundEntity.small
                                }

                                2 -> {
                                    styleUrl = styleEntity.medium
                                    backgroundUrl = backgroundEntity.medium
                                }

                                3 -> {
                                    styleUrl = styleEntity.large
                                    backgroundUrl = backgroundEntity.large
                                    // Only the large size sets a 50f margin on every side of the
                                    // icon through DimensionUtils.toPixels.
                                    val params = iconImage!!.layoutParams as ViewGroup.MarginLayoutParams
                                    val margin = DimensionUtils.toPixels(context, 1, 50f).toInt()
                                    params.setMargins(margin, margin, margin, margin)
                                    iconImage!!.layoutParams = params
                                }

                                else -> backgroundUrl = ""
                            }
                            // Style, background and icon all use 30-pixel rounded corners.
                            Glide.with(context).load(styleUrl)
                                .transform(RoundedCorners(30))
                                .into(styleImage!!)
                            Glide.with(context).load(backgroundUrl)
                                .transform(RoundedCorners(30))
                                .into(backgroundImage!!)
                            // A zero incubationSuccessful shows a drawable in place of the pet
                            // thumbnail: the start placeholder at pet level 0, the example
                            // placeholder at any other level.
                            if (statusEntity.incubationSuccessful == 0) {
                                val placeholderRes = if (petEntity.level == 0) R.drawable.widget_placeholder_start else R.drawable.widget_placeholder_example
                                Glide.with(context).load(placeholderRes)
                                    .transform(RoundedCorners(30))
                                    .into(iconImage!!)
                            } else {
                                Glide.with(context).load(petEntity.thumbUrl)
                                    .transform(RoundedCorners(30))
                                    .into(iconImage!!)
                            }
                        }
                    }
                    // Returning here keeps the plain preview path below from also running. The pet
                    // views fill in when the coroutine finishes.
                    return@let
                }
            }

            // Restores the plain preview and hides the pet layout, undoing what a type 900 bind
            // set up.
            img.visibility = View.VISIBLE
            contentLayout?.visibility = View.GONE
            // For example, a first detail with picList [u1, u2] shows u1, parsed as a Uri.
            if (item.type == 800 && !list.isNullOrEmpty() && !list[0].picList.isNullOrEmpty()) {
                Glide.with(img).load(Uri.parse(list[0].picList!![0]))
                    .transform(CenterCrop())
                    .placeholder(R.drawable.notification_icon)
                    .into(img)
            } else {
                if (list != null) {
                    // The preview name resolves inside the widget directory for the item's key. No
                    // detail of the target size, or a null preview, leaves fallback null.
                    fallback = list.firstOrNull { it.size == targetSize() }?.preview?.let { File(WidgetFiles.getWidgetDir(context, item.key.orEmpty()), it) }
                }
                if (fallback == null) {
                    // Clearing cancels any pending Glide request on img, so a late result cannot
                    // replace the placeholder.
                    Glide.with(img).clear(img)
                    img.setImageResource(R.drawable.notification_icon)
                } else {
                    Glide.with(img).load(fallback)
                        .transform(CenterCrop())
                        .placeholder(R.drawable.notification_icon)
                        .into(img)
                }
            }
        }
    }
}
