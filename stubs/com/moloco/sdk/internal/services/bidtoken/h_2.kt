// Stand-in for the Moloco SDK's bid token holder (bidtoken.h_2), DispatchFunction kind 13.
package com.moloco.sdk.internal.services.bidtoken

class h_2(@JvmField val b: String)
