// Stand-in for a shrunk SDK time span (If.c_2) in seconds, DispatchFunction kinds 15 and 16.
package If

class c_2(@JvmField val seconds: Int)
