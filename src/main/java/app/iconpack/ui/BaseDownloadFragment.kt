package app.iconpack.ui

/** The list adapters of this package that build their rows by view type (PetWidgetPageFactory). */
typealias BaseDownloadFragment = BaseItemAdapter
