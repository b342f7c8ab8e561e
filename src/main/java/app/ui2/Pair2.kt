package app.ui2

/** A search keyword that names a home tab: the keyword and its tab (null: a tab this version lacks). */
class Pair2(val keyword: String, val category: SearchCategory?)
