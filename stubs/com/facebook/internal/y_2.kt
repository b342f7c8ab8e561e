// Stand-in for the Facebook SDK's fetched app settings (g: auto-log app events).
package com.facebook.internal

class y_2(@JvmField val g: Boolean)
