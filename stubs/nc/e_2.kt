// Stand-in for an ad mediation SDK's header-bidding network (c its name, d its placement) and its
// collect error (Ue.a_2), as app.ui2.MultiPurposeCallback.get() logs them.
package nc

class e_2(@JvmField val c: String, @JvmField val d: String)
