/*
 * Shows remote-config keys as rows of white text: setItems replaces the key list and redraws all
 * rows, and each bind looks up that key's value in RemoteConfig at that moment.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads4.RemoteConfig

/** The remote-config screen's list: each key with the value the app holds for it. */
class RemoteConfigAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<String> = emptyList()

    fun setItems(keys: List<String>) {
        items = keys
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Each row is a bare TextView made in code, so binding casts itemView to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setTextColor(0xFFFFFFFF.toInt()) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val key = items[position]
        (holder.itemView as TextView).text = "$key = ${RemoteConfig.getInstance().configs[key].orEmpty()}"
    }
}
