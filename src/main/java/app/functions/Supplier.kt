package app.functions

/** A value made on demand, as the lazy initialisers take it. */
interface Supplier<T> : () -> T
