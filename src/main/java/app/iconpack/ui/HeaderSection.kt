/*
 * A RecyclerView row holder with two variants, fixed by which constructor runs: the no-argument
 * one gives mode 0, the WidgetAdapter one gives mode 1. getLayoutId picks the layout from mode.
 * initViews fills the untyped titleView and imageView with objects for that mode, and bindData
 * casts them back the same way, so each field only holds what the current mode put there. Mode 0
 * binds a Pair into a titled horizontal list. Mode 1 binds a string into a logo image and a button
 * that is shown only when the string is non-empty. initViews must run before bindData, because
 * bindData reads the views it stores.
 */
package app.iconpack.ui

import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CategoryBinding
import app.clicks.WidgetAdapter
import kotlin.Pair
import app.dispatch3.SwitchClickListener
import app.model.SourceType
import app.ui.base.BaseViewHolder
import app.ui.base.SpaceItemDecoration
import com.bumptech.glide.Glide
import app.common.ContentBinding
import app.iconpack.ui.ItemHolderFactory
import com.live.wallpaper.theme.background.launcher.free.R
import com.mbridge.msdk.advanced.signal.c_2

/**
 * 包含两种子类型：
 * mode = 0 时为带标题的一行横向列表，
 * mode = 1 时为一张图片以及一个可点击的图标
 */
class HeaderSection : BaseViewHolder {
    var adapter: Any? = null
    var titleView: Any? = null // mode = 0 时为 CategoryBinding，mode = 1 时为 ImageView

    var imageView: Any? = null // mode = 0 时为 ItemHolderFactory，mode = 1 时为 ImageView

    /**
     * Set once in a constructor. Every method treats 0 as mode 0 and any other value as mode 1.
     */
    val mode: Int

    constructor() : super(1) {
        mode = 0
    }

    constructor(adapter: WidgetAdapter) : super(1) {
        mode = 1
        this.adapter = adapter
    }

    /**
     * The chosen layout must match what initViews looks up: item_category goes through
     * CategoryBinding, and layout_header must contain iv_logo and setting.
     */
    override fun getLayoutId(): Int {
        return if (0 == mode) {
            R.layout.item_category
        } else {
            R.layout.layout_header
        }
    }

    override fun initViews() {
        if (0 == mode) {
            // With no itemView, titleView stays null, and bindData's safe casts then skip all view
            // work.
            val view = itemView ?: return
            titleView = CategoryBinding.bind(view)
            with(titleView as CategoryBinding?) {
                this@with?.recyclerView?.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)

                val margin = c_2.n(getContext(), TypedValue.COMPLEX_UNIT_DIP, 8).toInt()
                // The decoration is added once here rather than in bindData, so a recycled row
                // does not gain a new decoration on every bind.
                this@with?.recyclerView?.addItemDecoration(SpaceItemDecoration(0, margin, 1))
            }
        } else {
            titleView = findViewById(R.id.iv_logo) as ImageView?
            imageView = findViewById(R.id.setting) as ImageView?
        }
    }

    override fun bindData(position: Int, data: Any) {
        if (mode == 0) {
            // Mode 0 data must be a Pair whose first is a numeric SourceType value and whose
            // second is a list or null.
            val sourcePair = data as Pair<*, *>
            // The resolved type is reused for both the factory and the item click listener. The
            // title is looked up again from the raw number.
            val sourceType = SourceType.fromValue((sourcePair.first as Number).toInt())

            with(titleView as CategoryBinding?) {
                this@with?.let { binding->
                    val title = SourceType.getTitle((sourcePair.first as Number).toInt(), getContext())
                    binding.title.text = title

                    // A new ItemHolderFactory is built on every bind, so a recycled holder never
                    // shows the previous row's items.
                    imageView = ItemHolderFactory(sourceType, 0)
                    binding.recyclerView.adapter = (imageView as ItemHolderFactory?)
                    (imageView as ItemHolderFactory?)?.setData(sourcePair.second as List<Any>?)
                    // The header click carries the whole pair, not only the type.
                    binding.header.setOnClickListener(SwitchClickListener(14, this@HeaderSection, sourcePair))
                }
            }

            (imageView as ItemHolderFactory?)?.itemClickListener = ContentBinding(25, this@HeaderSection, sourceType)
        } else {
            // An empty string picks the bundled fallback. For example, "" hides the button and
            // loads ic_promotion_icon, while a non-empty value shows the button and has Glide load
            // Uri.parse(data) into the logo.
            val data = data as String

            (imageView as ImageView?) ?.run {
                this.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
            }

            (titleView as ImageView?) ?.run {
                if (data.isEmpty()) {
                    Glide.with(this)
                        .load(R.drawable.ic_promotion_icon)
                        .into(this)
                } else {
                    Glide.with(this)
                        .load(Uri.parse(data))
                        .into(this)
                }
            }

            (imageView as ImageView?) ?.setOnClickListener(SwitchClickListener(17, this@HeaderSection, data))
        }
    }

}
