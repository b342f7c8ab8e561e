// Stand-in for the SQL query interface of the storage library under an invented name: its SQL.
package identity

interface Identifiable {
    fun getKey2(): String
}
