/*
 * Lists every key of the loaded remote config in a single-column vertical list, one item per key,
 * with a toolbar back button that closes the screen.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import adapter.RemoteConfigAdapter
import android.os.Bundle
import android.util.TypedValue
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads4.RemoteConfig
import app.iconpack.ui.GridSpacingDecoration
import viewbinding.RemoteConfigBinding

class RemoteConfigActivity : BaseNoAdActivity() {
    private lateinit var binding: RemoteConfigBinding
    /**
     * The adapter is created on the first access of value, which happens in onCreate.
     */
    private val adapter = lazy { RemoteConfigAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RemoteConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }

        val lm = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = lm

        // Converts 5 dp to pixels for the screen's density, truncated by toInt. For example, 5 dp
        // at density 2.0 gives 10 px.
        val itemDecoration = GridSpacingDecoration(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5F,
                resources.displayMetrics
            ).toInt(),
            0
        )
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter.value

        adapter.value.setItems(RemoteConfig.getInstance().configs.keys.toList())
    }
}
