// Stand-in for a shrunk closeable SDK resource (ff.c_2) that DispatchFunction kind 8 closes.
package ff

interface c_2 : AutoCloseable {
    override fun close()
}
