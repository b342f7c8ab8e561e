package com.live.wallpaper.theme.background.launcher.free.model

/** The state of a list load as a screen shows it. */
sealed class LoadState {
    object Loading : LoadState()
    object Success : LoadState()
    object Error : LoadState()
}
