/*
 * Holds separate install-gift settings for new and old users, mapped from JSON with Gson keys, and
 * decides whether the gift should show. getUserModel loads the gift configs before asking whether
 * the user is new. needShowGift returns false for premium users or when the "theme_install_gift"
 * preference is unset, and otherwise defers to AppStatus availability.
 */
package com.live.wallpaper.theme.background.launcher.free.model

import config.GiftConfigs.Companion as GiftConfigManager
import config.GiftConfigs
import com.google.gson.annotations.SerializedName as JsonKey
import R2.AppStatus
import android.content.Context
import billing.BillingViewModel.Companion as BillingManager
import utils.PrefStore as ConfigUtils

data class ThemeInstallGift(
    @JsonKey("new_user") private var newUser: UseThemeInstallGiftModel = UseThemeInstallGiftModel(),
    @JsonKey("old_user") private var oldUser: UseThemeInstallGiftModel = UseThemeInstallGiftModel()
) {
    fun getUserModel(): UseThemeInstallGiftModel {
        GiftConfigManager.load()
        return if (GiftConfigs.isNewUser()) newUser else oldUser
    }

    fun needShowGift(context: Context): Boolean {
        if (BillingManager.isPremium()) return false
        val installPref =
            ConfigUtils.getBoolean(context, "theme_install_gift", false)
        if (!installPref) return false

        return AppStatus.getInstance(context).status.isAvailable()
    }
}
