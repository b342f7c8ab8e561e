// Stand-in for the Unity Ads app-set id source (an ad SDK: not rebuilt): hands the id on.
package com.unity3d.ads.core.data.datasource

object AndroidAppSetIdDataSource {
    @JvmStatic
    fun a(task: Function1<Any?, Unit>, value: Any?) = task(value)
}
