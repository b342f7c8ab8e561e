// Stand-in for a media loader's error action (retry or not, after how long).
package retry

class LoadErrorAction(@JvmField val type: Int, @JvmField val retryDelayMs: Long)
