// Stand-in for AppLovin's ad load listener type; nothing here loads an ad.
package com.applovin.sdk

interface AppLovinAdLoadListener
