/*
 * Binds one widget-detail item into a recycled row. Every optional view is hidden first, then
 * either the pet layout (type 900) or one image view chosen by size is shown. Both paths post a
 * DispatchTask on the shown view with the root and button container. Both load images through
 * Glide with a placeholder and rounded corners. The pet path reads petPreviewData, which the
 * adapter sets at creation, and the other path reads the item itself.
 */
package app.clicks

import ads.bridge.DispatchTask
import android.view.View
import app.binding.AdmConfigSearchBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.base.BaseViewHolder
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.PetPreviewData
import com.live.wallpaper.theme.background.launcher.free.model.WidgetDetailItem

/* ========= Adapter binding holder ========= */
class PetPreviewHolder(itemType: Int) : BaseViewHolder(itemType) {
    /**
     * Set by WidgetAdapter kind 0; if it stays null, the pet path loads empty or null sources.
     */
    var petPreviewData: PetPreviewData? = null
    var cornerRadius = 0
    var binding: AdmConfigSearchBinding? = null
    override fun getLayoutId(): Int
        = R.layout.adm_config_item_index

    override fun bindViews() {
        itemView?.let { binding = AdmConfigSearchBinding.bind(it) }
    }

    override fun bindData(p: Int, data: Any?) {
        val item: WidgetDetailItem = data as WidgetDetailItem
        // Recomputed on every bind, so it replaces the 30 the adapter assigns at creation.
        cornerRadius = com.mbridge.msdk.advanced.signal.c_2.n(context(), 1, 20).toInt()

        // Holders are reused across positions, so every variant view starts hidden; otherwise a
        // row could keep views shown for an earlier item.
        binding?.apply {
            img1.setVisibility(View.GONE)
            img2.setVisibility(View.GONE)
            img3.setVisibility(View.GONE)
            content.petLayout.setVisibility(View.GONE)
            button.container.setVisibility(View.GONE)

            if (item.type == 900) {
                val petData = petPreviewData
                content.petLayout.setVisibility(View.VISIBLE)

                // read but not used
                context()
                petData?.width
                petData?.height

                val utils = content
                // post queues the task on the view's thread, so it runs after this bind returns
                // rather than inside it.
                utils.previewLayout.post(
                    DispatchTask(
                        utils.previewLayout,
                        root,
                        this@PetPreviewHolder,
                        button.container,
                        4
                    )
                )
                button.container.setVisibility(View.VISIBLE)

                Glide.with(context())
                    .load(petData?.style ?: "").placeholder(R.mipmap.widget_place_holder_2)
                    .transform(RoundedCorners(cornerRadius))
                    .into(content.styleImage)

                Glide.with(context())
                    .load(petData?.background ?: "")
                    .placeholder(R.mipmap.widget_place_holder_2).transform(RoundedCorners(cornerRadius))
                    .into(content.backgroundImage)


                // A hatched pet shows its incubationSuccessfulId image; with null data or no
                // hatch, thumbUrl is used.
                if (petData != null && petData.incubationSuccessful) {
                    Glide.with(context())
                        .load(petData.incubationSuccessfulId)
                        .placeholder(R.mipmap.widget_place_holder_2)
                        .transform(RoundedCorners(cornerRadius)).into(content.petImage)
                } else {
                    Glide.with(context())
                        .load(petData?.thumbUrl)
                        .placeholder(R.mipmap.widget_place_holder_2)
                        .transform(RoundedCorners(cornerRadius))
                        .into(content.petImage)
                }
                // Stops here so the single-image path below never runs for type 900.
                return
            }

            var img = img1;
            // Size 1, 2 or 3 picks the matching view; any other size, such as 0 or 4, keeps img1.
            when (item.size) {
                1 -> img = img1
                2 -> img = img2
                3 -> img = img3
            }

            img.visibility = View.VISIBLE
            button.container.setVisibility(View.VISIBLE)

            img.post(
                DispatchTask(
                    img,
                    root,
                    this@PetPreviewHolder,
                    button.container,
                    4
                ))


            if (item.type == 800) {
                val picList = item.picList
                // Type 800 with pictures uses only the first; if that one is empty, nothing is
                // loaded and preview is skipped too. A null or empty picList falls through to
                // preview.
                if (picList != null && picList.isNotEmpty()) {
                    val first = item.picList?.get(0)
                    if (!first.isNullOrEmpty()) {
                        Glide.with(context())
                            .load(first).placeholder(R.mipmap.widget_place_holder_2)
                            .transform(CenterCrop(), RoundedCorners(cornerRadius)).into(img)
                    }
                    return
                }
            }
            // A null preview leaves the image unloaded by this bind.
            if (item.preview != null) {
                Glide.with(context())
                    .load(item.preview).placeholder(R.mipmap.widget_place_holder_2)
                    .transform(CenterCrop(), RoundedCorners(cornerRadius)).into(img)
            }
        }
    }
}
