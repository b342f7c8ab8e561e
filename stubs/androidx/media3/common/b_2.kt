// Stand-in for the media player's format (shaded, obfuscated name): m is its label.
package androidx.media3.common

class b_2(@JvmField val m: String?)
