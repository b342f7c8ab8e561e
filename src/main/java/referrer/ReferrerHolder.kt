package referrer

/** Where the next opened preview came from ("from" of its show event); read once, then cleared. */
object ReferrerHolder {
    @JvmField
    var pendingFrom: String? = null

    /** Parses JSON text (the JSON viewer of app.util3.AppUtils.formatJsonForDisplay). */
    @JvmStatic
    fun parseJson(json: String): com.google.gson.JsonElement = com.google.gson.JsonParser.parseString(json)
}
