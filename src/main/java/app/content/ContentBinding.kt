package app.content

/** A permission row with one button (R.layout.item_themes_base); [kind] names the layout. */
class ContentBinding(val image: Any, val action: Any, val description: Any, val more: Any, val title: Any, val kind: Int)
