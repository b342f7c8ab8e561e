// Stand-in for the media SDK's metadata: the decoded tag's bytes.
package metadata

class Metadata2(val data: ByteArray)
