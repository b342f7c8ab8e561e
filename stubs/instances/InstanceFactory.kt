// Stand-in for Dagger's InstanceFactory (a factory holding one bound instance), as
// app.messaging.ActivityProvider reads it.
package instances

class InstanceFactory(@JvmField val instance: Any?)
