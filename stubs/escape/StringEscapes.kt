// Stand-in for kotlinx.serialization's JSON escape tables (internal there): per character below
// 0x80, 0 = as is, 1 = the whole replacement in escapeStrings, else the letter after a backslash.
package escape

object StringEscapes {
    @JvmField
    val escapeStrings: Array<String?> = arrayOfNulls<String>(128).also { table ->
        for (c in 0 until 0x20) table[c] = "\\u%04x".format(c)
    }

    @JvmField
    val escapeMarkers: ByteArray = ByteArray(128).also { table ->
        for (c in 0 until 0x20) table[c] = 1
        table['"'.code] = '"'.code.toByte()
        table['\\'.code] = '\\'.code.toByte()
        table['\n'.code] = 'n'.code.toByte()
        table['\r'.code] = 'r'.code.toByte()
        table['\t'.code] = 't'.code.toByte()
        table['\b'.code] = 'b'.code.toByte()
        table[0x0c] = 'f'.code.toByte()
    }
}
