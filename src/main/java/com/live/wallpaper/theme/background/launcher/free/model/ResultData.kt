package com.live.wallpaper.theme.background.launcher.free.model

/** The envelope of every content-server answer: errorCode 0 means [data] holds the answer. */
class ResultData<T>(
    var errorCode: Int = 0,
    var message: String? = null,
    var data: T? = null,
) {
    override fun toString(): String = "ResultData(errorCode=$errorCode, message=$message)"
}
