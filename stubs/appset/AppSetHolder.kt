// Stand-in for the ad SDK's holder of Play services' app set id.
package appset

class AppSetHolder {
    var appSetId: String? = null
}
