package app.user

import android.content.Context
import com.singular.sdk.Singular
import java.util.UUID

object UserUtils {
    /**
     * Gives the attribution SDK this install's user id, made once and kept in ad_mediation_prefs
     * (PREF_USER_ID).
     */
    @JvmStatic
    fun initialize(context: Context) {
        val prefs = context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
        val id = prefs.getString("PREF_USER_ID", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("PREF_USER_ID", it).apply() }
        Singular.setCustomUserId(id)
    }
}
