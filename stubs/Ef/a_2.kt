// Kotlin's Function1 under its shrunk name (MultiRoleHandler.createSize's span lookup).
package Ef

typealias a_2<P, R> = (P) -> R
