// Stand-in for BidMachine's analytics configuration message in its init response.
package io.bidmachine.protobuf.sdk

class Configuration {
    val monitorsList: List<Any?> = emptyList()
    val readersList: List<Any?> = emptyList()
    val bpk = Value()

    class Value {
        val value: String = ""
    }
}
