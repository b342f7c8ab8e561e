package app.telderio

import app.ui2.LiveInstallFragment

/** The live wallpaper tab [f]'s watermark ad is watched (SwitchClickListener kind 25); kind 25: its buttons are drawn again. */
class ContainerFactory(private val f: LiveInstallFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 25) f.refreshButtons()
    }
}
