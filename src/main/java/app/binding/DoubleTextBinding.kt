package app.binding

import android.widget.TextView

/** The texts of R.layout.item_feed (a feedback topic row). */
class DoubleTextBinding(val subTitle: TextView, val title: TextView)
