package app.files

/** A file listed by its path (a row of R.layout.item_themes_files). */
data class FileItem(val path: String)
