package com.yandex.mobile.ads.common

/**
 * An enum representing the different types of ads.
 */
public enum class AdType {

    /**
     * Banner ad.
     */
    BANNER,

    /**
     * Interstitial ad.
     */
    INTERSTITIAL,

    /**
     * Rewarded ad.
     */
    REWARDED,

    /**
     * Native ad.
     */
    NATIVE,

    /**
     * App-open ad.
     */
    APP_OPEN_AD,

    /**
     * Retail media ad.
     */
    RETAIL_MEDIA;
}
