package G8

/** The theme categories' settings: no category is named by default (the keys come from the server's list). */
object ThemeCategoryConfig {
    const val defaultCategoryKey = ""
}
