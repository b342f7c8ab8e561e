// Stand-in for the Kotlin standard library's set builder's build step (SwitchInvoker token 25).
package builders

object SetBuilders {
    fun build(set: Set<Int>): Set<Int> = set
}
