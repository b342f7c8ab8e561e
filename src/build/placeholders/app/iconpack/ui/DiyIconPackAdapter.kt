// Placeholder for src/main/java/app/iconpack/ui/DiyIconPackAdapter.kt, built only while that file
// is left out: ProviderFactory constructs it.
package app.iconpack.ui

class DiyIconPackAdapter
