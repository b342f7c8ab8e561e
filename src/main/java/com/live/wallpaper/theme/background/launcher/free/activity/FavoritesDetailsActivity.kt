/*
 * Shows the favourites of one type: the title comes from the EXTRA_TYPE extra, and the list is a
 * details fragment held in the screen's container. The fragment is looked up in that container
 * before a new one is made, and it is added only on a fresh start, so a recreated screen keeps the
 * fragment the system restored.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.dispatch.ActionDispatcher
import app.model.SourceType
import app.ui2.FavoriteDetailsFragment
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * All the favourites of one type (extra EXTRA_TYPE, a SourceType value), in the fragment that
 * ActionDispatcher kind 20 makes.
 */
class FavoritesDetailsActivity : BaseActivity() {
    /**
     * On recreation the fragment manager has already put the old fragment back in the container,
     * so it is reused; only when none is there does ActionDispatcher kind 20 make one.
     */
    val fragment: FavoriteDetailsFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.favorites_container) as FavoriteDetailsFragment?
            ?: ActionDispatcher(this, 20).invoke() as FavoriteDetailsFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorites_details)
        ActivityCompat.requireViewById<View>(this, R.id.favorites_back).setOnClickListener { finish() }
        // With no extra, the NO_VALUE type's title is used.
        ActivityCompat.requireViewById<TextView>(this, R.id.favorites_title).text =
            SourceType.getTitle(intent.getIntExtra("EXTRA_TYPE", SourceType.NO_VALUE.value), this)
        // A restored screen already holds its fragment, so it is added only on a fresh start.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment before onCreate returns.
            supportFragmentManager.beginTransaction().add(R.id.favorites_container, fragment as Fragment).commitNow()
        }
    }
}
