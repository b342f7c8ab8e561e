// Stand-in for a shrunk Room helper (Xa.z_2) that holds a Callable (b), DispatchFunction kind 5.
package Xa

class z_2(@JvmField val b: Any?)
