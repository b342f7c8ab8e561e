// Stand-in for the AppLovin SDK's initialisation listener and configuration (an ad SDK: not rebuilt).
package com.applovin.sdk

class AppLovinSdkConfiguration

class AppLovinSdk {
    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration?)
    }
}
