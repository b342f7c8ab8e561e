// Stand-in for the Moloco SDK's R8-merged callback class kept under Material's appbar package (the
// first commit's com/google/android/material/appbar/e_2.kt stays out of the build, see README):
// DispatchFunction kind 13 reads its b (the bid token holder).
package com.google.android.material.appbar

class e_2(@JvmField val a: Any?, @JvmField val b: Any?)
