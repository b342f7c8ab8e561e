/*
 * Shows a DIY icon pack's thumbnail in a list row. It loads the pack's icon file with Glide,
 * center-cropped with rounded corners, and falls back to a bundled default drawable when no such
 * file exists.
 */
package app.iconpack.ui

import android.widget.ImageView
import app.ui.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import storage.DimenUtil
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.DiyIconPack
import com.mbridge.msdk.advanced.signal.c_2

/**
 * DIY 图标包列表 ViewHolder（iconpack.ui）。
 *
 * 包内图标用 DimenUtil.iconFile(folder, pack.icon) 渲染缩略图；文件不存在时显示默认图标.
 */
class DiyIconPackHolder(layoutRes: Int) : BaseViewHolder(layoutRes) {
    var iconView: ImageView? = null
    /**
     * folder is never assigned in this class, so whatever the owner sets before bindData is what
     * DimenUtil.iconFile receives.
     */
    var  folder:String? = null
    override fun getLayoutId(): Int = R.layout.item_diy_icon_pack

    override fun initViews() {
        itemView?.let { root ->
            iconView = root.findViewById(R.id.iconView)
        }
    }

    override fun bindData(position: Int, data: Any) {
        val pack = data as DiyIconPack
        iconView?.let { iv ->

            val iconFile = DimenUtil.iconFile(iv.context, folder, pack.icon)
            // A directory at that path counts as missing and gets the default icon.
            if (iconFile.exists() && iconFile.isFile) {
                val targetSizePx = c_2.n(iv.context, 1, 7).toInt()
                Glide.with(iv)
                    .load(iconFile)
                    .transform(CenterCrop(), RoundedCorners(targetSizePx))
                    .into(iv)
            } else {
                Glide.with(iv)
                    .load(R.drawable.default_icon2)
                    .into(iv)
            }
        }
    }
}
