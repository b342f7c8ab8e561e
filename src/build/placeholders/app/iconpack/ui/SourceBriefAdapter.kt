// Placeholder for src/main/java/app/iconpack/ui/SourceBriefAdapter.kt, built only while that file
// is left out: ProviderFactory constructs it; ControllerDispatcher reads its rows.
package app.iconpack.ui

import app.model.SourceType

class SourceBriefAdapter(val type: SourceType) {
    val items = ArrayList<Any>()
}
