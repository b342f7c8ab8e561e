package picker

/**
 * What the app picker (AppPickerDialog) was opened for: the row's [target] at [position] of the
 * list that [owner] shows. The pick is written into [target].
 */
interface SelectionContext {
    val target: Any
    val owner: Any
    val position: Int
}
