/*
 * Holds a function reference paired with the number of arguments it takes.
 */
package app.clicks

class ArityFunction(@JvmField val reference: kotlin.jvm.internal.G_2, @JvmField val arity: Int)
