// Stand-in for the column and table annotations of a small ORM that the utils.AppUtils grab-bag
// reads by reflection (getColumnName, getTableName); no class of the app carries them.
package annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Column(val name: String)

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Table(val name: String = "")
