// Stand-in for an obfuscated Kotlin runtime interface of the shrunk app: a one-argument function
// type (kotlin.jvm.functions.Function1), which the merged lambda classes implement.
package Sf

interface e_2<in P, out R> : (P) -> R
