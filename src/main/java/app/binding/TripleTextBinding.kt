package app.binding

import android.widget.TextView

/** Three texts of a row: R.layout.item_title (title, subtitle, number) and R.layout.item_ad (id, key, content). */
class TripleTextBinding(val title: TextView, val subTitle: TextView, val tvNum: TextView)
