// Stand-in: an SDK's supplier interface (obfuscated in the first commit).
package samples

interface SampleMetadata {
    fun get(): Any?
}
