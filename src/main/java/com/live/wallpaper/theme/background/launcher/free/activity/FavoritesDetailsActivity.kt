package com.live.wallpaper.theme.background.launcher.free.activity

/**
 * One favourites list, its type in EXTRA_TYPE (smallest version: the type that ActionDispatcher
 * kind 20 makes the list's fragment for; issue 15 fills the screen).
 */
class FavoritesDetailsActivity : BaseActivity()
