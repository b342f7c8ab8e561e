/*
 * Shows a numbered guide title: the base ItemBinder binds the GuideItem's text, then this holder
 * writes the item's titleNumber into its title_text view.
 */
package app.iconpack.ui

import android.widget.TextView
import app.clicks.ItemBinder
import com.live.wallpaper.theme.background.launcher.free.R

class TitleNumberViewHolder(type: Int) : ItemBinder(type) {
    private var titleView: TextView? = null

    override fun getLayoutId() = R.layout.view_title_number
    override fun bindViews() {
        super.bindViews()
        titleView = findViewById<TextView>(R.id.title_text) as TextView?
    }

    override fun bindData(position: Int, data: Any?) {
        bindSpannedText(data as GuideItem, position)
    }

    override fun bindSpannedText(data: GuideItem, position: Int) {
        super.bindSpannedText(data, position)
        // A GuideItem built without a titleNumber shows "0" here.
        titleView?.text = data.titleNumber.toString()
    }
}
