// Stand-in for the Moloco SDK's request configurer (http.a_2), DispatchFunction's last kind.
package com.moloco.sdk.internal.http

fun interface a_2 {
    operator fun invoke(builder: hf.g_2)
}
