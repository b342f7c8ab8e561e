package databinding

/** The app picker's views (AppPickerDialog, layout 2131624254); the root is also the picker. */
class ContentBinding(
    val root: Any,
    val emptyView: Any,
    val appPicker: Any,
    val closeButton: Any,
    val divider: Any,
    val recyclerView: Any,
    val kind: Int,
)
