// Stand-in for InMobi's ad config (its web asset cache part).
package com.inmobi.media.core.config.models

class AdConfig {
    class WebAssetCacheConfig
}
