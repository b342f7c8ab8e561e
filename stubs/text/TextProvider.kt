// Stand-in: an SDK's text supplier interface (obfuscated in the first commit).
package text

interface TextProvider {
    fun get(): Any?
}
