package app.ui2

/** The control tab [f]'s watermark ad is watched (SwitchClickListener kind 24); kind 0: its buttons are drawn again. */
class WidgetCallback(private val f: ThemeInstallControlFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) f.updateButtons()
    }
}
