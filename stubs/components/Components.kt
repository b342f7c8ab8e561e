// Stand-ins for Firebase's component runtime (a component factory, a qualified type) that
// di.executors.ExecutorProvider (its executor registrar) implements and asks for; nothing in the
// app registers Firebase components.
package components

interface ComponentFactory {
    fun create(container: containers.Container): Any
}

class Qualified(val qualifier: Class<*>, val type: Class<*>)
