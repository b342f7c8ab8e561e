// Stand-in for Dagger's InstanceFactory (a factory holding one bound instance), as
// app.messaging.ActivityProvider and AppComponent read it.
package instances

class InstanceFactory(@JvmField val instance: Any?) : factories.Factory {
    override fun get(): Any? = instance

    companion object {
        @JvmStatic
        fun create(instance: Any?): InstanceFactory = InstanceFactory(instance)
    }
}
