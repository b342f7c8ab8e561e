// Stand-in for a collections library's array map (l9.h_2's pending requests).
package x

open class e_2<K, V> : java.util.HashMap<K, V>()
