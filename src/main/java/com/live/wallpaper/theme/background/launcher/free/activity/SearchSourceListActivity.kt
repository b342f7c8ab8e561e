package com.live.wallpaper.theme.background.launcher.free.activity

/**
 * All search results of one type (extras EXTRA_TYPE, EXTRA_KEY or EXTRA_CATEGORY_KEY, EXTRA_TITLE,
 * EXTRA_FROM), opened from a search section's "more".
 */
class SearchSourceListActivity : BaseActivity()
