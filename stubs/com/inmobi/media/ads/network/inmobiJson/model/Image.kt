// Stand-in for InMobi's native ad image model (SwitchClickListener kind 0; only that SDK builds it).
package com.inmobi.media.ads.network.inmobiJson.model

class Image
