// Stand-in for the media SDK's object pool.
package pool

class ObjectPool(val capacity: Int)
