// Stand-in for the support-chat SDK's configuration builder, as app.messaging.ConfigurationSet reads it.
package builders

class ConfigurationBuilder {
    @JvmField var configurations: List<Any?> = emptyList()
    @JvmField var majorVersion = 0
    @JvmField var minorVersion = 0
    @JvmField var patchVersion = 0
}
