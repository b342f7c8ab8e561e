package com.live.wallpaper.theme.background.launcher.free.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads3.WidgetPreviewDialog
import app.dispatch.ActionDispatcher
import app.iconpack.ui.ActivityPageAdapter
import app.model.SourceType
import app.viewmodel.FavoriteModel
import billing.AdsConfig
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * My favourites: what is saved in favoriteRes, one row per type (a HeaderSection of
 * ActivityPageAdapter, ActionDispatcher kind 19). A row's header opens all the favourites of its
 * type (FavoritesDetailsActivity), an item its own screen.
 */
class FavoritesActivity : BaseActivity() {
    val pageAdapter: ActivityPageAdapter by lazy { ActionDispatcher(this, 19).invoke() as ActivityPageAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorites)
        ActivityCompat.requireViewById<View>(this, R.id.favorites_back).setOnClickListener { finish() }
        val list = ActivityCompat.requireViewById<RecyclerView>(this, R.id.favorites_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = pageAdapter
        val empty = ActivityCompat.requireViewById<View>(this, R.id.favorites_empty)
        FavoriteModel.observeFavorites().observe(this) { favorites ->
            // Big themes are listed with the themes, as their details screen lists them.
            val rows = favorites.groupBy { if (it.type == SourceType.BIG_THEME.value) SourceType.THEME.value else it.type }
                .map { (type, entries) -> Pair(type, entries) }
            pageAdapter.setItems(rows)
            empty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /** Opens the screen of the favourite [brief] (of [type]), as the app's lists open it. */
        fun openItem(activity: FragmentActivity, brief: SourceBrief, type: SourceType) {
            val intent = when (type) {
                SourceType.THEME, SourceType.BIG_THEME, SourceType.ICON -> Intent(activity, ThemeActivity::class.java)
                    .putExtra("EXTRA_THEME", brief).putExtra("EXTRA_TYPE", SourceType.fromValue(brief.sourceType).name)
                SourceType.STILL_WALLPAPER -> Intent(activity, WallpaperActivity::class.java).putExtra("EXTRA_WALLPAPER", brief)
                SourceType.LIVE_WALLPAPER -> Intent(activity, LiveActivity::class.java).putExtra("EXTRA_LIVE", brief)
                SourceType.CONTROL -> Intent(activity, ControlDownloadActivity::class.java).putExtra("EXTRA_CONTROL", brief)
                SourceType.WIDGET -> {
                    WidgetPreviewDialog(activity, brief, AdsConfig.isVip(), app.ui2.WidgetActionCallback(activity, 0), false).show()
                    null
                }
                else -> null
            }
            intent?.let { activity.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        }
    }
}
