package app.ui2

/**
 * Another version's loaded theme data (not in the first commit), the value that [ThemeDataListener]
 * is handed; nothing reads its members.
 */
class ThemeData
