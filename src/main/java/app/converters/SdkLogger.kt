package app.converters

import com.google.gson.Gson

/**
 * Room type converter of the widget tables' picList column: the picture list is stored as one
 * JSON array of strings. The widget DAOs hold an instance (kind 5) for writing; reads use parseList.
 */
class SdkLogger(@JvmField val kind: Int) {

    fun fromList(list: List<String>): String = Gson().toJson(list)

    companion object {
        @JvmStatic
        fun parseList(text: String): List<String> = Gson().fromJson(text, Array<String>::class.java).toList()
    }
}
