// Placeholder for src/main/java/app/iconpack/ui/ActivityPageAdapter.kt, built only while that file
// is left out: the member ActionDispatcher kind 19 sets.
package app.iconpack.ui

import androidx.fragment.app.FragmentActivity

class ActivityPageAdapter {
    lateinit var activity: FragmentActivity
}
