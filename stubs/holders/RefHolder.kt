// Stand-in for the SQLite support library's reference holder (utils.AppUtils.getDatabaseHelper).
package holders

class RefHolder {
    @JvmField
    var value: Any? = null
}
