/*
 * Receives a deep link, forwards to MainActivity and finishes, then sets up Singular with the
 * launch intent and applies the consent state to its data sharing. Calling finish() only marks the
 * activity to close, so the rest of onCreate still runs after routeDeeplink.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import consent.ConsentHolder

import app.multi.handlers.MultiCallbackHandler

import debug.AdDebugLog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.google.android.ump.ConsentInformation
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig

import app.user.UserUtils

class DeeplinkActivity : BaseNoAdActivity() {

    /**
     * Every URI, including null or one without a host, ends at MainActivity. Only the host
     * allcontent forwards its type and categorykey query values as extras, and either may be null.
     * For example, host allcontent with the query type=live gives the extra type=live and a null
     * categorykey.
     */
    fun routeDeeplink(uri: Uri?) {
        if (uri != null) {
            val host = uri.getHost() ?: ""
            val type = uri.getQueryParameter("type")
            val categorykey = uri.getQueryParameter("categorykey")
            when (host) {
                "allcontent" -> {
                    val intent = Intent(this@DeeplinkActivity, MainActivity::class.java)
                    intent.putExtra("type", type)
                    intent.putExtra("categorykey", categorykey)
                    startActivity(intent)
                }
                else -> startActivity(Intent(this@DeeplinkActivity, MainActivity::class.java))
            }
        } else {
            startActivity(Intent(this@DeeplinkActivity, MainActivity::class.java))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent?.data
        val msg = "data=$data"
        if (AdDebugLog.enabled) {
            Log.d("DeeplinkActivity", msg)
        }
        routeDeeplink(data)

        val config = SingularConfig("YOUR_SINGULAR_API_KEY", "YOUR_SINGULAR_SECRET")
        config.withSingularLink(this@DeeplinkActivity.getIntent(), MultiCallbackHandler(this, 24))
        Singular.init(applicationContext, config)

        UserUtils.initialize(getApplicationContext())
        // A missing ConsentInformation skips this block. Only an OBTAINED status reaches
        // limitDataSharing, which then limits sharing unless canRequestAds() returns true.
        val consentStatus = ConsentHolder.consentInformation?.consentStatus
        if (consentStatus != null && consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            val hasConsent = if (ConsentHolder.consentInformation?.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                true
            } else {
                ConsentHolder.consentInformation?.canRequestAds() ?: false
            }
            Singular.limitDataSharing(!hasConsent)
        }
    }

}
