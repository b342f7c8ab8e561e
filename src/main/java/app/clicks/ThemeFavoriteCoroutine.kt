/*
 * Forwards the activity and its current theme to previewModel.likeSource.
 */
package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity

internal suspend fun ThemeActivity.themeFavoriteCoroutine() {
    previewModel.likeSource(this, theme)
}
