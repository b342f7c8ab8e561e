// Stand-in for the barcode library's writer interface, format and hint types under their
// shrunk names (the app.util3.AppUtils one-dimensional code writer implements f_2).
package B9

import java.util.EnumMap

interface f_2 {
    fun r(contents: String, format: a_2, hints: EnumMap<*, *>): E9.b_2
}

/** The barcode formats. */
enum class a_2 { CODE_39, CODE_128, EAN_13, ITF, QR_CODE }

/** The encoding hints. */
enum class b_2 { MARGIN, CHARACTER_SET, ERROR_CORRECTION }
