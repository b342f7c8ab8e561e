// Placeholder for src/main/java/app/ui2/IconDiyFragment.kt, built only while that file is left out:
// the icon pages tell the DIY pack's page apart.
package app.ui2

class IconDiyFragment : ThemeInstallFragment() {
    override fun setupContent() {}
}
