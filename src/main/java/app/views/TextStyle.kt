package app.views

/** The look of the tags of a MultipleTextViewGroup: STYLE1 plain, STYLE2 outlined, STYLE3 filled chips. */
enum class TextStyle {
    STYLE1,
    STYLE2,
    STYLE3,
}
