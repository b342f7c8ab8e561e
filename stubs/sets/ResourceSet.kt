// Stand-in for the Kotlin standard library's set builder (internal there), which SwitchInvoker
// token 25 fills row by row.
package sets

typealias ResourceSet = LinkedHashSet<Int>
