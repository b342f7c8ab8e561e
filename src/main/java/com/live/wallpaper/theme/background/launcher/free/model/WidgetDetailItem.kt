package com.live.wallpaper.theme.background.launcher.free.model

/** One size of a widget package, with the styles of its texts. */
class WidgetDetailItem(
    var key: String? = null,
    var type: Int = 0,
    var size: Int = 0,
    var preview: String? = null,
    var picList: List<String>? = null,
    var festivalName: String? = null,
    var countDownTime: String? = null,
    var countDownType: Int = 0,
    var days: TextStyle? = null,
    var title: TextStyle? = null,
    var remainDays: TextStyle? = null,
    /** The text colour the user chose in the widget editor ("#RRGGBB"; blank: the package's own). */
    var diyColor: String? = null,
    /** What a DIY photo widget shows over its pictures (the DIY screen's Time option). */
    var timeMode: TimeMode? = null,
) {
    class TextStyle(var textColor: String? = null)
}
