/*
 * Keeps the user's favourite resources in the favourite repository of the app database. The
 * companion's functions give observable queries for all favourites or for one key, and an insert.
 * The instance methods turn a SourceBrief into a FavoriteResEntity and add it, or delete a
 * favourite. The remaining instance methods are aliases that all end in the same per-key query.
 * Every call asks AppUtils.getDatabase() for the repository, so the model keeps no state of its
 * own.
 */
package app.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * 喜欢列表
 */
class FavoriteModel(application: Application) : ThemeResourceLoader(application) {

    /**
     * These functions need no model instance, so any code can observe or insert favourites
     * directly.
     */
    companion object {
        /**
         * 观察喜欢列表
         */
        fun observeFavorites() = AppUtils.getDatabase().getFavoriteRepository().observeFavorites()

        /**
         * 观察喜欢列表
         */
        fun observeFavoriteByKey(key: String) = AppUtils.getDatabase().getFavoriteRepository().observeFavoritesByKey(key)

        /**
         * 插入
         */
        suspend fun insertFavorite(favorite: FavoriteResEntity) = AppUtils.getDatabase().getFavoriteRepository().insertFavoriteResEntity(favorite)
    }

    /**
     * This suspends, so it must be called from a coroutine; the second call runs only after the
     * database write has returned.
     */
    suspend fun likeSource(activity: FragmentActivity, sourceBrief: SourceBrief) {
        // The arguments are positional, so their order must follow the FavoriteResEntity
        // constructor. A null key is stored as an empty string, and isFree becomes 1 for a free
        // brief or 0 otherwise.
        val favoriteResEntity = FavoriteResEntity(
            sourceBrief.key.orEmpty(),
            sourceBrief.packageUrl,
            sourceBrief.thumb,
            sourceBrief.previewLong,
            sourceBrief.previewShort,
            sourceBrief.previewSmall,
            sourceBrief.previewLarger,
            if (sourceBrief.isFree) 1 else 0,
            sourceBrief.sourceType,
            sourceBrief.widgetType,
            sourceBrief.storageKey,
            sourceBrief.controlCenterThumb,
            sourceBrief.livewallaperThumb,
            sourceBrief.themeThumb
        )
        // The write goes through addFavoriteResEntity, not the insertFavoriteResEntity that
        // insertFavorite uses.
        AppUtils.getDatabase().getFavoriteRepository().addFavoriteResEntity(favoriteResEntity)
        com.bumptech.glide.c_2.h0("like", activity, null)
    }

    /**
     * 取消喜欢
     */
    suspend fun removeFavorite(favorite: FavoriteResEntity) = AppUtils.getDatabase().getFavoriteRepository().deleteFavoriteResEntity(favorite)

    /** The favourite row of [key], null while it isn't a favourite. */
    fun favoriteLiveData(key: String) = observeFavoriteByKey(key)

    /** The favourite row of [key], as the live wallpaper screen names it. */
    fun getFavorite(key: String) = observeFavoriteByKey(key)

    /**
     * This is the same per-key query, reached through favoriteLiveData.
     */
    fun getFavoriteLiveData(key: String) = favoriteLiveData(key)

    /**
     * This is again the per-key query under another name.
     */
    fun loadByKey(key: String) = favoriteLiveData(key)
}
