// Stand-in for the Moloco SDK's event dao (com.moloco.sdk.acm.db.e_2), DispatchFunction kind 10.
package com.moloco.sdk.acm.db

fun interface e_2 {
    fun run(): Any?
}
