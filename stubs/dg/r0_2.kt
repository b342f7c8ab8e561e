// Stand-in for kotlinx.coroutines' shrunk Job type (dg.r0_2) that DispatchFunction kind 19 cancels:
// the cancellable job stand-in A0_2.
package dg

typealias r0_2 = A0_2
