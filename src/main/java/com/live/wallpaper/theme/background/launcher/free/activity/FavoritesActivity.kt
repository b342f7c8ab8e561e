package com.live.wallpaper.theme.background.launcher.free.activity

/**
 * The favourites screen that the settings open (smallest version: the type that
 * ActionDispatcher kind 19 builds its page adapter for; issue 15 fills the screen).
 */
class FavoritesActivity : BaseActivity()
