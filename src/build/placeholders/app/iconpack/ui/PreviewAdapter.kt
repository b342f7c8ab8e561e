// Placeholder for src/main/java/app/iconpack/ui/PreviewAdapter.kt, built only while that file is
// left out (its holder class is missing and its click goes through SwitchClickListener kind 13,
// also left out): DependencyFactory kind 26 names it.
package app.iconpack.ui

class PreviewAdapter
