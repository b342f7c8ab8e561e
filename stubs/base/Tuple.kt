// Stand-in for an ad SDK's value tuple.
package base

class Tuple(@JvmField val first: Any?, @JvmField val second: Any?)
