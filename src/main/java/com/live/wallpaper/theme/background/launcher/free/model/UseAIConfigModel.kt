package com.live.wallpaper.theme.background.launcher.free.model

/** Whether AI pictures are offered ([switch]), their daily limits and what unlocks more: ads watched or coins. */
class UseAIConfigModel(
    var switch: Boolean = true,
    var vipCreateLimit: Int = 20,
    var dailyCreateLimit: Int = 3,
    var unlockWithCoinWhen: Int = 3,
    var unlockADNumberFirst: Int = 1,
    var unlockADNumber: Int = 2,
    var unlockCoinNumber: Int = 30,
)
