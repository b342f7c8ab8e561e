// Stand-in for BidMachine's logger (obfuscated mc.a_2) that SwitchClickListener kind 21 and MultiRoleHandler call: logs nothing.
package mc

object a_2 {
    @JvmStatic fun d(message: String) {}

    @JvmStatic fun g(error: Throwable) {}
}
