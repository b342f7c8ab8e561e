package app.functions

/** A value made on demand; the app's merged dispatchers implement it by kind. */
interface Supplier<T> : () -> T
