// Stand-in for InMobi's internals that app.async.DispatchTask types 9 to 17 and
// app.dispatch3.SwitchClickListener kind 0 call (no ad is served here).
package com.inmobi.media

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import base.Tuple
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.core.config.models.AdConfig
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import functions.Action
import functions.Supplier
import org.json.JSONObject

class Dk { companion object { @JvmStatic fun a(owner: l1_2, ad: Dk, status: InMobiAdRequestStatus) {} } }

object Ok {
    @JvmStatic
    fun b(callback: InMobiUnifiedIdInterface, ids: JSONObject, error: Error) {
        callback.onFetchCompleted(ids, error)
    }
}

class bo { companion object { @JvmStatic fun a(config: AdConfig.WebAssetCacheConfig, cache: bo, context: Context) {} } }

class la_2

class l1_2 {
    companion object {
        @JvmStatic
        fun a(owner: l1_2, supplier: Supplier, action: Action) {
            supplier.invoke()
            action.invoke()
        }
    }
}

class wj { companion object { @JvmStatic fun a(owner: wj, image: com.inmobi.media.ads.network.inmobiJson.model.Image, view: android.view.View) {} } }

object tj { @JvmStatic fun a(owner: wj, view: ImageView, values: Tuple) {} }

class vo

class y3_2 { companion object { @JvmStatic fun a(owner: y3_2, container: ViewGroup, view: vo) {} } }
