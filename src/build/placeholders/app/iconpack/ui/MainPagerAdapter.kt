// Placeholder for src/main/java/app/iconpack/ui/MainPagerAdapter.kt, built only while that file is
// left out: the constructor ActionDispatcher kind 16 calls.
package app.iconpack.ui

import androidx.fragment.app.FragmentActivity

class MainPagerAdapter(val activity: FragmentActivity, hasControls: Boolean)
