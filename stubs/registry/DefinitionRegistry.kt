// Stand-in for an SDK's registry of definitions (registration runs as a task), as
// app.ui2.WrapperHolder kind 24 uses it.
package registry

import definition.Definition

class DefinitionRegistry {
    @JvmField
    val definitions: MutableList<Definition> = java.util.Collections.synchronizedList(ArrayList())

    fun register(definition: Definition): Runnable = Runnable { definitions.add(definition) }
}
