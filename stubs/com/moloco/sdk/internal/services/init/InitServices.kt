// Stand-ins for the Moloco SDK's init services and preferences holder, as the init coroutine
// bodies re-enter and read them; nothing runs them.
package com.moloco.sdk.internal.services.init

import android.content.SharedPreferences
import kotlin.coroutines.Continuation

class InitService {
    fun cache(a: Any?, b: Any?, continuation: Continuation<*>): Any? = null
    fun mediate(a: Any?, b: Any?, c: Any?, continuation: Continuation<*>): Any? = null
}

class SetupService {
    fun setup(a: Any?, b: Any?, c: Any?, continuation: Continuation<*>): Any? = null
}

class PreferencesStore(@JvmField val preferences: SharedPreferences)
