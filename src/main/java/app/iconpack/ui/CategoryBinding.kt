package app.iconpack.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The views of R.layout.item_category_recommend: a recommended category's title, its "more" and its horizontal list. */
class CategoryBinding(val moreView: TextView, val recyclerView: RecyclerView, val titleView: TextView)
