package com.live.wallpaper.theme.background.launcher.free.model

/**
 * The AI screen's per-user counters, kept as JSON in the preferences: today's creations and ad
 * views, the picture job in progress ([resKey], [prompt]) and how often its result is polled.
 */
class AIUserInfoData(
    var userId: String = "",
    var todayTime: Long = System.currentTimeMillis(),
    var todayCount: Int = 0,
    var coinUnlock: Boolean = false,
    var eachAIRecordAD: Int = 0,
    var resKey: String = "",
    var prompt: String = "",
    var getImageRecord: Int = 0,
    var getImageTotalCount: Int = 10,
    var firstGetTimeInterval: Int = 10,
    var getTimeInterval: Int = 5,
    var lastGetImageTime: Long = 0,
) {
    /** Starts a new day: today's counts and the coin unlock are cleared. */
    fun timeOutClear() {
        todayTime = System.currentTimeMillis()
        todayCount = 0
        coinUnlock = false
        eachAIRecordAD = 0
    }

    /** Drops the picture job in progress: its result is no longer awaited. */
    fun generateClear() {
        resKey = ""
        prompt = ""
        getImageRecord = 0
        lastGetImageTime = 0
    }
}
