// Stand-in for the support-chat SDK's configuration type, as app.messaging.ConfigurationSet implements it.
package settings

interface Configuration {
    fun getConfigurations(): List<*>
}
