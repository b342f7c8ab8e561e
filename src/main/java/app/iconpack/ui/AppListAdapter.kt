/*
 * Binds installed apps to picker rows. Each bind shows the label, clears the icon and tags it with
 * the package name, then loads the icon on the IO dispatcher and sets it only while the tag still
 * matches.
 */
package app.iconpack.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import apps.AppInfo
import com.live.wallpaper.theme.background.launcher.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app picker's rows (AppPickerDialog): each installed app's icon and label. Icons are read off
 * the main thread in [lifecycleOwner]'s scope; a tap tells [itemClickListener] the position.
 */
class AppListAdapter(val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<AppListAdapter.Holder>() {

    /**
     * onBindViewHolder casts each entry to AppInfo, so only AppInfo entries belong here.
     */
    val items = ArrayList<Any>()

    var itemClickListener: ConfigListener? = null

    fun setItems(list: List<Any?>?) {
        items.clear()
        // A null list empties the adapter, and null entries are dropped.
        list?.filterNotNullTo(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_app_picker, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = items[position] as AppInfo
        holder.label.text = app.label
        // Clearing first keeps a recycled row from showing the previous app's icon while the new
        // one loads.
        holder.icon.setImageDrawable(null)
        holder.icon.tag = app.pkgName
        val pm = holder.itemView.context.packageManager
        lifecycleOwner.lifecycleScope.launch {
            // A package that cannot be found or fails to load gives null, which leaves the icon
            // cleared instead of throwing.
            val icon: Drawable? = withContext(Dispatchers.IO) { runCatching { pm.getApplicationIcon(app.pkgName) }.getOrNull() }
            // The row may show another app by now.
            if (holder.icon.tag == app.pkgName) holder.icon.setImageDrawable(icon)
        }
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            // The position is read at tap time, because the position captured at bind goes stale
            // after items are inserted or moved.
            if (at != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(at)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = ViewCompat.requireViewById(view, R.id.app_picker_icon)
        val label: TextView = ViewCompat.requireViewById(view, R.id.app_picker_label)
    }
}
