// Stand-in for the media SDK's fixed-size buffers.
package buffers

class SizedBuffer(val size: Int)

class SizedPool(val size: Int)
