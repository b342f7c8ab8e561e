package app.entries

/** An inspector row that opens to show its children (SwitchClickListener kind 4). */
interface ExpandableItem {
    var isExpanded: Boolean
}

/** An inspector row with its [id] (SwitchClickListener kind 6). */
open class ListItemData<T>(val id: String)
