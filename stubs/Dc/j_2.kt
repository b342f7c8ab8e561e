// Stand-in for the ad SDK's visibility tracker callback (c: is the ad shown, j: impression).
package Dc

interface j_2 {
    fun c(): Boolean

    fun j()
}
