// Stand-in for the Facebook SDK's app-activation tracker (app.ui2.MultiPurposeCallback
// .logAppActivation): h once the activation was queued.
package r5

class d_2 {
    companion object {
        @JvmField
        val a = d_2()

        @JvmField
        var h = false
    }
}
