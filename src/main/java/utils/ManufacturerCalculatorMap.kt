package utils

/** The calculator app of each phone maker, for phones whose calculator answers no calculator intent. */
object ManufacturerCalculatorMap {
    @JvmField
    val defaultPackage = "com.android.calculator2"

    @JvmField
    val packageMap: Map<String, String> = mapOf(
        "samsung" to "com.sec.android.app.popupcalculator",
        "xiaomi" to "com.miui.calculator",
        "huawei" to "com.huawei.calculator",
        "oppo" to "com.coloros.calculator",
        "vivo" to "com.android.bbkcalculator",
        "google" to "com.google.android.calculator",
    )
}
