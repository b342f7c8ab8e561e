// Stand-in: the media player's group of tracks (obfuscated in the first commit).
package tracks

class TrackGroup(@JvmField val length: Int)
