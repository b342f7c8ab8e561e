// Stand-in for an HTTP client's call holder (see http.HttpCall).
package calls

class CallRef(@JvmField val call: Any?)
