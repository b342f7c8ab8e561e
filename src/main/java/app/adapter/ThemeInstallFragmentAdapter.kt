/*
 * Binds a theme's wallpaper models to rows of R.layout.item_theme_install_wallpaper: submitList
 * replaces the whole list and redraws every row, and each bind copies the model's bitmap, text,
 * start icon and ad flag into the row's views. Taps are passed, with the model and its position,
 * to whichever of the two callbacks is set, and do nothing while it is null.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.ThemeInstallFragmentModel

/**
 * The wallpapers of a theme on its install page: each shows its picture, its button (unlock or
 * download) and the install badge. A tap on the button goes to [listener], elsewhere to [onItemClick].
 */
class ThemeInstallFragmentAdapter : RecyclerView.Adapter<ThemeInstallFragmentAdapter.Holder>() {
    var listener: ((ThemeInstallFragmentModel?, Int) -> Unit)? = null
    var onItemClick: ((ThemeInstallFragmentModel?, Int) -> Unit)? = null
    private var items: List<ThemeInstallFragmentModel> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = ViewCompat.requireViewById(view, R.id.image)
        val button: TextView = ViewCompat.requireViewById(view, R.id.button)
        val badge: View = ViewCompat.requireViewById(view, R.id.badge)
    }

    fun submitList(list: List<ThemeInstallFragmentModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_theme_install_wallpaper, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = items[position]
        holder.image.setImageBitmap(model.image)
        holder.button.text = model.txt
        // startIcon is a drawable resource id put left of the text; the zeros leave the other
        // three sides empty.
        holder.button.setCompoundDrawablesWithIntrinsicBounds(model.startIcon, 0, 0, 0)
        // GONE rather than INVISIBLE, so a row without the badge gives up its space.
        holder.badge.visibility = if (model.showAd) View.VISIBLE else View.GONE
        // Both listeners are set again on every bind, so a recycled row reports its current model
        // and position, not an older one.
        holder.button.setOnClickListener { listener?.invoke(model, position) }
        holder.itemView.setOnClickListener { onItemClick?.invoke(model, position) }
    }

    override fun getItemCount(): Int = items.size
}
