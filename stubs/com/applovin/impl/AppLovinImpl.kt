// Stand-ins for AppLovin SDK internals (obfuscated names) that the app's merged callback class
// names: an ad's zone value (h5), an ad transform (sdk.ad.b_2 over sdk.ad.e_2), an event listener
// (sdk.c_2.b_2 told sdk.c_2.a_2 events) and its dispatcher (sdk.d_2). An ad SDK: not rebuilt.
package com.applovin.impl

class h5
