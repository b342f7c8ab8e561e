package main

import com.live.wallpaper.theme.background.launcher.free.model.PushTargetData

/** A screen that carries a push's or deep link's target to the tab that shows it. */
interface PushActivityListener {
    var pushTarget: PushTargetData?
}
