// Placeholder for src/main/java/app/iconpack/ui/WidgetListAdapter.kt, built only while that file
// is left out: ProviderFactory constructs it and sets these two fields.
package app.iconpack.ui

class WidgetListAdapter {
    lateinit var itemWatermarkRemoved: Set<String>
    lateinit var watermarkRemoveDisabled: Any
}
